/*
 * A request marker for fetching settings that carries no data.
 */
package com.zenrivik.client.net.event.settings;

/**
 * 获取设置事件
 */
public class GetSettingsEvent {

    public GetSettingsEvent() {
    }
}
