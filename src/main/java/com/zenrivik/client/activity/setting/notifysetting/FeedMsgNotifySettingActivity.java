/*
 * Shows the current user's message notification settings in a list and keeps them in step with the
 * server and the local database. On create it loads the user's Settings row from the DAO, or makes
 * a new one carrying the current uid, and hands that single object to a SettingsAdapter. Later
 * changes are copied into that same object by applySettings, so the adapter sees them. Each
 * onStart posts a fetch on the event bus, and a checkbox tap comes back through onUpdateSetting,
 * which posts an update. Both done events refresh the list, but only a successful update is saved
 * to the DAO.
 */
package com.zenrivik.client.activity.setting.notifysetting;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Settings;
import com.zenrivik.client.model.SettingsDao;
import com.zenrivik.client.net.event.settings.GetSettingsDoneEvent;
import com.zenrivik.client.net.event.settings.GetSettingsEvent;
import com.zenrivik.client.net.event.settings.UpdateSettingsDoneEvent;
import com.zenrivik.client.net.event.settings.UpdateSettingsEvent;
import com.zenrivik.client.utils.NetUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FeedMsgNotifySettingActivity extends BaseActivity implements SettingsAdapter.UpdateSettingListener {
    @Inject
    DaoSession mDaoSession;
    @InjectView(R.id.lv_notify_setting)
    ListView mLvNotifySetting;
    /**
     * Shared with the adapter by reference; it must stay the same object, because applySettings
     * copies into it instead of replacing it.
     */
    Settings currentSettings;
    SettingsAdapter settingsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_msg_notify_setting_activity);
        ButterKnife.inject(this);
        onTagRequired();
    }
    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // If several rows match the current uid, only the first one is used.
        List<Settings> list = mDaoSession.getSettingsDao().queryBuilder().where(SettingsDao.Properties.Uid.eq(ZenriVikApp.getInstance().getCurrentUid())).list();
        if (list != null && list.size() > 0) {
            currentSettings = list.get(0);
            Timber.d("has setting in dao : " + currentSettings.toString());
        } else {
            //没有设置 进行同步
            currentSettings = new Settings();
            currentSettings.setUid(ZenriVikApp.getInstance().getCurrentUid());
        }
        settingsAdapter = new SettingsAdapter(this, currentSettings);
        settingsAdapter.setUpdateSettingListener(this);
        mLvNotifySetting.setAdapter(settingsAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //网络请求 更新设置
        mBus.post(new GetSettingsEvent());
    }

    /**
     * Fetched settings are shown but not written to the DAO here; only the update path below
     * stores them.
     */
    public void onEvent(GetSettingsDoneEvent event) {
        if (event.isSuccess) {
            applySettings(event.getSettings());
        } else {
            ToastUtils.show(R.string.get_setttings_fail);
        }
    }

    /**
     * Ends the loading state started in onUpdateSetting, whatever the outcome.
     */
    public void onEvent(UpdateSettingsDoneEvent event) {
        showLoading(false);
        if (event.isSuccess) {
            mDaoSession.getSettingsDao().insertOrReplace(event.getSettings());
            Timber.d("insertOrReplace setting in dao : " + event.getSettings().toString());
            applySettings(event.getSettings());
        } else {
            ToastUtils.show(R.string.get_setttings_fail);
        }
    }

    public void applySettings(Settings settings) {
        Timber.d(settings.toString());
        currentSettings.copySetting(settings);
        settingsAdapter.notifyDataSetChanged();
    }
    @Override
    public void onUpdateSetting(Settings updated) {
        // The loading indicator goes up before the network check, so the offline branch must take
        // it down again.
        showLoadingWithMessage(true, getResources().getString(R.string.text_loading_plz_wait));
        if (NetUtils.isNetworkAvailable(this)) mBus.post(new UpdateSettingsEvent(updated));
        else {
            showLoading(false);
            ToastUtils.showNetworkError(this);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
