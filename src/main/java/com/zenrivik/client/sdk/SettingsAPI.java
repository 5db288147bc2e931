/*
 * Reads and writes the user's settings through SettingsInterface, using the token held by BaseAPI,
 * and both methods call validateToken first. updateSettings rejects a null Settings, turns it into
 * a JSON string with the injected Gson and sends that string. Both injected fields stay null until
 * SettingsAPI$$InjectAdapter has run.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.model.Settings;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.sdk.net.SettingsInterface;

import javax.inject.Inject;

import retrofit.Callback;

public class SettingsAPI extends BaseAPI {

    @Inject SettingsInterface mSettingsInterface;
    @Inject Gson mGson;

    public SettingsAPI(Context context, Token token) {
        super(context, token);
    }

    public void fetchSettings(Callback<Settings> callback) {
        validateToken();
        mSettingsInterface.getSettings(currentToken.accessToken, callback);
    }

    public void updateSettings(Settings settings, Callback<Settings> callback) {
        validateToken();
        Preconditions.checkNotNull(settings);
        String settingsJson = mGson.toJson(settings, Settings.class);
        mSettingsInterface.updateSettings(currentToken.accessToken, settingsJson, callback);
    }
}
