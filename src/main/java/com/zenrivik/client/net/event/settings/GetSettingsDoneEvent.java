/*
 * Holds the result of fetching settings. The flag-and-error constructor records an outcome without
 * settings. The settings constructor marks success with a null error and stores the settings.
 */
package com.zenrivik.client.net.event.settings;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Settings;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 获取设置完成事件
 */
public class GetSettingsDoneEvent extends BaseDoneEvent {
    public GetSettingsDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public GetSettingsDoneEvent(Settings settings) {
        this(true, null);
        mSettings = settings;
    }

    public Settings getSettings() {
        return mSettings;
    }

    private Settings mSettings;
}
