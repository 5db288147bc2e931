/*
 * Shared RxJava error handler: errorAction forwards to handleError, which logs the error and
 * routes Retrofit failures by kind. Network failures go to ServerErrorProcessor, and failures
 * whose cause is a NetError go to ApiErrorProcessor. Any other Retrofit error is shown as a toast.
 */
package com.zenrivik.client.utils;

import android.os.Looper;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.utils.ApiErrorProcessor;
import com.zenrivik.client.net.utils.ServerErrorProcessor;
import com.zenrivik.client.utils.ui.ToastUtils;

import retrofit.RetrofitError;

import rx.functions.Action1;

import timber.log.Timber;

public class YoungObservableUtils {

  public static Action1<Throwable> errorAction = new Action1<Throwable>() {

    @Override public void call(Throwable throwable) {
      handleError(throwable);
    }
  };

  static void handleError(Throwable throwable) {
    // The log line shows whether this runs on the main thread, followed directly by the throwable.
    Timber.i("NetErrorProcessor thread: " + (Looper.myLooper() == Looper.getMainLooper()) + throwable);
    if (throwable == null) {
      return;
    }

    // A throwable that is not a RetrofitError is only logged above.
    if (throwable instanceof RetrofitError) {
      final RetrofitError retrofitError = (RetrofitError) throwable;
      if (retrofitError.isNetworkError()) {
        ServerErrorProcessor.processRetrofitError(retrofitError, null);
      } else if (retrofitError.getCause() != null && retrofitError.getCause() instanceof NetError) {
        ApiErrorProcessor.processNetError((NetError) retrofitError.getCause(), null);
      } else {
        ToastUtils.show("Error: " + throwable);
      }
    }
  }
}
