/*
 * Carries the settings to update. setSettings can replace them after construction, so readers see
 * whatever was set last.
 */
package com.zenrivik.client.net.event.settings;

import com.zenrivik.client.model.Settings;

/**
 * 更新设置事件
 */
public class UpdateSettingsEvent {

    public UpdateSettingsEvent(Settings settings) {

        this.mSettings = settings;
    }

    public Settings getSettings() {
        return mSettings;
    }
    
    public void setSettings(Settings settings) {
        this.mSettings = settings;
    }

    private Settings mSettings;
}
