/*
 * Shows a screen of on/off toggles, one for each share platform. onCreate sets the layout and
 * binds the list view through ButterKnife. It then enables the action bar's home button and fills
 * the list with an adapter over the values of Constants.shareMediaMap. Pressing home closes the
 * screen.
 */
package com.zenrivik.client.activity.setting.sharesetting;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.utils.Constants;

import java.util.ArrayList;

public class ShareSettingActivity extends BaseActivity {

    ShareSettingsAdapter adapter;

    @InjectView(R.id.lv_notify_setting)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_setting_activity);

        // Must run after setContentView, because the list view is looked up in the inflated
        // layout, and onTagRequired needs mListView to be set.
        ButterKnife.inject(this);
        onTagRequired();
    }

    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The adapter gets a new list holding the map's values in the map's iteration order, so
        // row positions follow that order.
        adapter = new ShareSettingsAdapter(this, R.layout.settings_item_checkbox, new ArrayList<>(Constants.shareMediaMap.values()));
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
