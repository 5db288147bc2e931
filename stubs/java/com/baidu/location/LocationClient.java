// Stand-in for the Baidu location SDK's client: a device that reports the location given by Java
// system properties zenrivik.location.latitude / .longitude / .address (default: Shanghai).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String PROPERTY_LATITUDE = "zenrivik.location.latitude";
    private static final String PROPERTY_LONGITUDE = "zenrivik.location.longitude";
    private static final String PROPERTY_ADDRESS = "zenrivik.location.address";

    private static final double DEFAULT_LATITUDE = 31.2304;
    private static final double DEFAULT_LONGITUDE = 121.4737;
    private static final String DEFAULT_ADDRESS = "Shanghai";

    /** requestLocation result: a fix will be delivered. */
    private static final int REQUEST_OK = 0;
    /** requestLocation result: the client is not started. */
    private static final int REQUEST_NOT_STARTED = 1;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The options change nothing: every fix is the configured location, with its address. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Starts the client; the first fix is delivered on the main thread. */
    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        postFix();
    }

    public void stop() {
        synchronized (this) {
            started = false;
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** Asks for a new fix, delivered on the main thread. Returns 0, or 1 if not started. */
    public int requestLocation() {
        if (!isStarted()) {
            return REQUEST_NOT_STARTED;
        }
        postFix();
        return REQUEST_OK;
    }

    private void postFix() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isStarted()) {
                    return;
                }
                BDLocation location = currentLocation();
                List<BDLocationListener> targets;
                synchronized (listeners) {
                    targets = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentLocation() {
        double latitude = readDouble(PROPERTY_LATITUDE, DEFAULT_LATITUDE);
        double longitude = readDouble(PROPERTY_LONGITUDE, DEFAULT_LONGITUDE);
        String address = System.getProperty(PROPERTY_ADDRESS, DEFAULT_ADDRESS);
        return new BDLocation(latitude, longitude, 0, address);
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
