/*
 * Shows a locally stored user chosen by the uid in the intent extra. onCreate queries the
 * DaoSession's user table for that uid and takes the first match, and it closes with an error
 * toast if none is found or the user is not valid. Only after that check does onTagRequired fill
 * the avatar, name and description views, so they always see a valid user. A successful
 * ShakeUserDoneEvent only toasts the shaken user's name.
 */
package com.zenrivik.client.activity.discover;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;
import com.zenrivik.client.net.event.ShakeUserDoneEvent;
import com.zenrivik.client.utils.Utility;

import java.util.List;

import javax.inject.Inject;

public class MeetedActivity1 extends BaseActivity {
    public static final String EXTRA_UID = "intent_extra_uid";

    @InjectView(R.id.iv_meeted_avatar)
    ImageView mIvMeetedAvatar;
    @InjectView(R.id.tv_meeted_name)
    TextView mTvMeetedName;
    @InjectView(R.id.tv_meeted_school)
    TextView mTvMeetedSchool;
    @InjectView(R.id.tv_meeted_desc)
    TextView mTvMeetedDesc;
    private User user = null;

    /**
     * Filled through MeetedActivity1$$InjectAdapter; onCreate reads it after super.onCreate.
     */
    @Inject
    DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeted_activity_1);
        ButterKnife.inject(this);
        // 0 is the missing-extra default, so a uid of 0 counts as no uid and leads straight to the
        // error path.
        Long uid = getIntent().getLongExtra(EXTRA_UID, 0);
        if (uid != 0) {
            List<User> queryUser = mDaoSession
                    .getUserDao()
                    .queryBuilder()
                    .where(UserDao.Properties.Uid.eq(uid))
                    .list();
            // If several rows share the uid, only the first one returned is used.
            if (queryUser != null && queryUser.size() > 0) {
                user = queryUser.get(0);
            }
        }
        // finish plus return stops setup here, so onTagRequired never runs with a null or invalid
        // user.
        if (user == null || !user.isValid()) {
            Toast.makeText(this, "Error!", 0).show();
            finish();
            return;
        }
        onTagRequired();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeetedActivity1");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeetedActivity1");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void onTagRequired() {
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Reads user, which onCreate has already checked to be non-null and valid.
        Utility.loadAvatarByUrl(this, user.getAvatar_url(), mIvMeetedAvatar);
        mTvMeetedName.setText(user.getName());
        mTvMeetedDesc.setText(user.getDescription());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ShakeUserDoneEvent event) {
        if (event == null || !event.isSuccess) {
            return;
        }
        // A successful event must carry a user; unlike MeetYouActivity, this screen stays open
        // afterwards.
        Toast.makeText(this, "shaked  " + event.getUser().getName(), Toast.LENGTH_SHORT).show();
    }
}
