package com.zenrivik.client.net.utils;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.UnknownNetError;
import com.zenrivik.client.model.ValidInterface;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.event.UnknownDoneEvent;
import com.zenrivik.client.utils.RetrofitUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Base callback for retrofit requests.
 * Valid data goes to handleValidData; errors are posted as done-events on the event bus,
 * using UnknownDoneEvent if no event class is given.
 * @param <T>
 */
public abstract class BaseCallback<T extends ValidInterface> implements Callback {

    /**
     * Never null after construction, because a null argument is replaced by UnknownDoneEvent.
     */
    private Class<? extends BaseDoneEvent> doneEventClass = null;
    
    public BaseCallback(Class<? extends BaseDoneEvent> doneEventClass) {
        this.doneEventClass = doneEventClass;
        if (this.doneEventClass == null) {
            this.doneEventClass = UnknownDoneEvent.class;
        }
    }

    /**
     * 响应数据是否在 error_code 错误编码中。
     * 如果在，表示响应数据中包含了具体的业务错误信息
     */
    public final void processResponse(T data, Response response) {
        if (data != null) {
            Timber.i("success: " + data.getClass().getCanonicalName());
            Timber.i("data: " + data.toString());
        }
        // Null data, or data that fails isValid, is treated as an error, and the NetError is
        // parsed from the raw response instead.
        if (data != null && data.isValid()) {
            Timber.i("isValid: " + data.getClass().getCanonicalName());
            handleValidData(data);
        } else {
            // May be null when the response carries no parsable error.
            NetError netError = RetrofitUtil.parseNetError(response);
            // Step 2a:  Handle NetError, the errorCode/errorMsg may be parsed from response json.
            if (netError != null && handleNetError(netError)) {
                // netError handled.
            } else {
                // Step 2b:  a valid netError is processed as it is, otherwise an unknown error is processed.
                if (netError != null && netError.isValid() && doneEventClass != null) {
                    ApiErrorProcessor.processNetError(netError, doneEventClass);
                } else {
                    // With no parsed error, or an invalid one, a placeholder UnknownNetError is
                    // processed, so the caller still receives a done-event.
                    ApiErrorProcessor.processNetError(new UnknownNetError("Unknown error!"), doneEventClass);
                }
            }
        }
    }

    @Override
    public void success(Object o, Response response) {
        // The unchecked cast fails with ClassCastException here if the body does not implement
        // ValidInterface.
        processResponse((T) o, response);
    }

    /**
     * User can override this to customizing process NetError
     * @param netError
     * @return true if handled, so the default processing is skipped; otherwise false.
     */
    public boolean handleNetError(NetError netError) {
        // Handles nothing by default, so the standard processing always runs.
        return false;
    }

    public abstract void handleValidData(T data);

    @Override
    public final void failure(RetrofitError retrofitError) {
        // Only a NetError cause with valid content is processed as it is. An invalid NetError is
        // processed as an UnknownNetError.
        if (retrofitError != null && retrofitError.getCause() != null &&
                retrofitError.getCause() instanceof NetError) {
            NetError netError = (NetError) retrofitError.getCause();
            if (netError.isValid() && doneEventClass != null)
                ApiErrorProcessor.processNetError(netError, doneEventClass);
            else
                ApiErrorProcessor.processNetError(new UnknownNetError("Unknown error!"), doneEventClass);
        } else if (retrofitError != null && retrofitError.isNetworkError()) {
            // Network failures go to ServerErrorProcessor. Any other failure is processed as an
            // UnknownNetError.
            ServerErrorProcessor.processRetrofitError(retrofitError, doneEventClass);
        } else {
            ApiErrorProcessor.processNetError(new UnknownNetError("Unknown error!"), doneEventClass);
        }
    }
}
