package com.zenrivik.client.activity.setting.account;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;

/**
 * Account settings: change the password, or see the blacklist.
 */
public class AccountSettingActivity extends BaseActivity {

    /** FriendListFragment filter of the blacklist. */
    private static final int FILTER_BLACKLIST = 3;

    ListView mLvAccountSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_account_list_activity);
        mLvAccountSetting = ButterKnife.findById(this, R.id.lv_account_setting);
        onTagRequired();
    }

    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_activity_setting_account);
        }
        mLvAccountSetting.setAdapter(new AccountSettingListAdapter(this));
        mLvAccountSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (AccountSettingListAdapter.ITEM.values()[position]) {
                    case CHANGE_PWD:
                        startActivity(ChangePwdActivity.newIntent(AccountSettingActivity.this));
                        break;
                    case BLACKLIST:
                        startActivity(FriendListActivity.createIntent(AccountSettingActivity.this,
                                ZenriVikApp.getInstance().getCurrentUid(), FILTER_BLACKLIST, 0, true));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
