/*
 * Handles network failures of requests: it always shows the unstable-network toast, logs the error
 * when one is given, and posts an error done-event only for a non-null event class that is not an
 * UnknownDoneEvent.
 */
package com.zenrivik.client.net.utils;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.utils.ui.ToastUtils;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Process network failures of retrofit requests
 */
public class ServerErrorProcessor extends BaseErrorProcessor {

    public static void processRetrofitError(RetrofitError retrofitError, Class<? extends BaseDoneEvent> doneEventClass) {

        ToastUtils.show(R.string.warn_network_unstable);

        if (retrofitError != null) {
            retrofitError.printStackTrace();
            Timber.d("RetrofitError: " + retrofitError.toString());
        }

        // A null class or one ending in UnknownDoneEvent posts nothing here, unlike
        // ApiErrorProcessor; the cast gives the null error the NetError type.
        if (doneEventClass != null && (doneEventClass.getCanonicalName() == null || !doneEventClass.getCanonicalName()
                .endsWith("UnknownDoneEvent"))) {
            // return a error done-event if needed
            Object obj = createDoneEvent((NetError) null, doneEventClass);
            if (obj != null)
                ZenriVikApp.getInstance().getEventBus().post(obj);
        }

    }

}
