/*
 * Shows the stranger-message settings as a list. onCreate inflates the layout, binds the ListView,
 * enables up navigation and gives the list a StrangerMsgSettingsAdapter; home finishes the
 * activity.
 */
package com.zenrivik.client.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.activity.chat.adapter.StrangerMsgSettingsAdapter;
import com.zenrivik.client.base.BaseActivity;

public class StrangerMsgSettingActivity extends BaseActivity {

    @InjectView(R.id.lv_stranger_setting)
    ListView mLvStrangerSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stranger_msg_setting_activity);
        // Injection must come before onTagRequired, which sets the adapter on mLvStrangerSetting
        // and would otherwise find the field null.
        ButterKnife.inject(this);
        onTagRequired();
    }

    private void onTagRequired() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        mLvStrangerSetting.setAdapter(new StrangerMsgSettingsAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
