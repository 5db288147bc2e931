/*
 * Serves lookup data for registration: departments come from PublicAPI, while provinces, cities
 * and schools come from JSON assets bundled with the app. Each asset is read and parsed with Gson
 * on the first matching event and kept in a field, so later events reuse the parsed data without
 * reading the asset again. Results and failures are posted on the EventBus as the matching Done
 * event, with failures carrying a NetError with code 10001.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.user.City;
import com.zenrivik.client.model.user.Department;
import com.zenrivik.client.model.user.Province;
import com.zenrivik.client.model.user.School;
import com.zenrivik.client.net.event.register.GetCitiesDoneEvent;
import com.zenrivik.client.net.event.register.GetCitiesEvent;
import com.zenrivik.client.net.event.register.GetMajorsDoneEvent;
import com.zenrivik.client.net.event.register.GetMajorsEvent;
import com.zenrivik.client.net.event.register.GetProvincesDoneEvent;
import com.zenrivik.client.net.event.register.GetProvincesEvent;
import com.zenrivik.client.net.event.register.GetSchoolsDoneEvent;
import com.zenrivik.client.net.event.register.GetSchoolsEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.PublicAPI;

import de.greenrobot.common.io.IoUtils;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 管理公开的、用户无关的访问请求
 */
public class PublicService extends BaseService {
    /**
     * Caches parsed from schools.json and cities.json, keyed by province. They stay null until the
     * first request, so loading waits until the data is needed.
     */
    Map<String, ValidableArrayList<School>> schoolsByProvince = null;
    /**
     * Province list parsed from provinces.json, also loaded on first use.
     */
    ValidableArrayList<Province> provinces = null;
    Map<String, ValidableArrayList<City>> citiesByProvince = null;
    PublicAPI api;

    public PublicService(Context context, Gson gson, EventBus eventBus,
                         DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        api = new PublicAPI(context);
    }

    @Override
    public void setToken(Token token) {
        // Hands the token to PublicAPI, which makes the department request.
        api.setToken(token);
    }

    public void onEvent(GetMajorsEvent event) {
        // Unlike the asset-backed lookups, departments are fetched from the server on every event
        // and are not cached.
        api.listDepartments(event.getShcoolId(),
                new BaseCallback<ValidableArrayList<Department>>(
                        GetMajorsDoneEvent.class) {
                    @Override
                    public void handleValidData(
                            ValidableArrayList<Department> departments) {
                        eventBus.post(new GetMajorsDoneEvent(departments));
                    }
                });
    }

    public void onEvent(GetSchoolsEvent event) {
        try {
            // Loads only while the cache is null. An IOException leaves it null, so the next event
            // tries to read the asset again.
            if (schoolsByProvince == null) {
                InputStream json = ZenriVikApp.getInstance().getAssets()
                        .open("schools.json");
                String schoolsJson = IoUtils.readAllCharsAndClose(new InputStreamReader(json));
                // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
                // builds ValidableArrayList<School> values instead of raw maps.
                Type type = new TypeToken<Map<String, ValidableArrayList<School>>>() {
                }.getType();
                schoolsByProvince = gson.fromJson(schoolsJson, type);
            }

            // A province with no entry in the map yields a failure event rather than an empty
            // list, so the caller sees the same error as for an unreadable asset.
            if (schoolsByProvince != null
                    && schoolsByProvince.get(event.getProvince()) != null) {
                eventBus.post(new GetSchoolsDoneEvent(schoolsByProvince.get(event
                        .getProvince())));
            } else {
                NetError error = new NetError();
                error.setError_code(10001);
                eventBus.post(new GetSchoolsDoneEvent(false, error));
            }
        } catch (IOException e) {
            NetError error = new NetError();
            error.setError_code(10001);
            eventBus.post(new GetSchoolsDoneEvent(false, error));
        }
    }

    public void onEvent(GetProvincesEvent event) {
        try {
            if (provinces == null) {
                InputStream json = ZenriVikApp.getInstance().getAssets()
                        .open("provinces.json");
                String provincesJson = IoUtils.readAllCharsAndClose(new InputStreamReader(json));
                Type type = new TypeToken<ValidableArrayList<Province>>() {
                }.getType();
                provinces = gson.fromJson(provincesJson, type);
            }

            // Null here means parsing produced nothing. It is reported with the same error as a
            // read failure, and the cache stays null so the next event retries.
            if (provinces != null) {
                eventBus.post(new GetProvincesDoneEvent(provinces));
            } else {
                NetError error = new NetError();
                error.setError_code(10001);
                eventBus.post(new GetProvincesDoneEvent(false, error));
            }
        } catch (IOException e) {
            NetError error = new NetError();
            error.setError_code(10001);
            eventBus.post(new GetProvincesDoneEvent(false, error));
        }
    }

    /**
     * Uses the same cached-asset steps as schools, keyed by the province from the event.
     */
    public void onEvent(GetCitiesEvent event) {
        try {
            if (citiesByProvince == null) {
                InputStream json = ZenriVikApp.getInstance().getAssets()
                        .open("cities.json");
                String schoolsJson = IoUtils.readAllCharsAndClose(new InputStreamReader(json));
                Type type = new TypeToken<Map<String, ValidableArrayList<City>>>() {
                }.getType();
                citiesByProvince = gson.fromJson(schoolsJson, type);
            }

            // For example, a GetCitiesEvent for a province present in cities.json posts that
            // province's list, while an unknown province posts GetCitiesDoneEvent(false, error).
            if (citiesByProvince != null
                    && citiesByProvince.get(event.getProvince()) != null) {
                eventBus.post(new GetCitiesDoneEvent(citiesByProvince.get(event
                        .getProvince())));
            } else {
                NetError error = new NetError();
                error.setError_code(10001);
                eventBus.post(new GetCitiesDoneEvent(false, error));
            }
        } catch (IOException e) {
            NetError error = new NetError();
            error.setError_code(10001);
            eventBus.post(new GetCitiesDoneEvent(false, error));
        }
    }
}
