/*
 * Holds the result of updating settings. The flag-and-error constructor leaves the settings null.
 * The settings constructor always reports success with a null error and keeps the returned
 * settings.
 */
package com.zenrivik.client.net.event.settings;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Settings;
import com.zenrivik.client.net.event.BaseDoneEvent;

/**
 * 更新设置完成事件
 */
public class UpdateSettingsDoneEvent extends BaseDoneEvent {
    public UpdateSettingsDoneEvent(boolean ok, NetError error) {
        super(ok, error);
    }

    public UpdateSettingsDoneEvent(Settings settings) {
        this(true, null);
        mSettings = settings;
    }

    public Settings getSettings() {
        return mSettings;
    }

    private Settings mSettings;
}
