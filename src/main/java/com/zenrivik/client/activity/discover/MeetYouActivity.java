/*
 * Hosts the meet_you_activity layout with an up button. When a successful ShakeUserDoneEvent
 * arrives, it toasts the found user's name, opens MeetedActivity1 for that user's uid and closes
 * itself. Page and session analytics start in onResume and end in onPause, bracketing each visible
 * interval.
 */
package com.zenrivik.client.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.net.event.ShakeUserDoneEvent;

@Deprecated
public class MeetYouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meet_you_activity);
        ButterKnife.inject(this);
        // Only turns on the action bar's up navigation, which requires the theme to provide an
        // action bar.
        onTagRequired();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeetYouActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MeetYouActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu is empty.
        return true;
    }

    private void onTagRequired() {
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish runs for the home item, and the call still reaches super so other items keep
            // their default handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ShakeUserDoneEvent event) {
        if (event == null || !event.isSuccess) {
            return;
        }
        // A successful event must carry a user, since its name here and its uid below are read
        // directly.
        Toast.makeText(this, "shaked  " + event.getUser().getName(), Toast.LENGTH_SHORT).show();
        Intent i = new Intent(this, MeetedActivity1.class);
        i.putExtra(MeetedActivity1.EXTRA_UID, event.getUser().getUid());
        startActivity(i);
        // finish after startActivity removes this screen, so going back from MeetedActivity1 skips
        // it.
        finish();
    }
}
