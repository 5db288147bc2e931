/*
 * Turns a NetError into user feedback and event-bus posts. processNetError shows a toast from a
 * string resource looked up by the error code and posts a NetErrorEvent for positive codes, then
 * always posts a done-event built from the caller's event class; processUnknownError does only
 * that last step. createDoneEvent and instantiateDoneEvent build the event through a public
 * (boolean, NetError) constructor and swallow reflection failures, so a class without one yields
 * no post rather than an exception.
 */
package com.zenrivik.client.net.utils;

import com.google.common.base.Preconditions;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;
import com.zenrivik.client.net.event.UnknownDoneEvent;
import com.zenrivik.client.utils.Constants;
import com.zenrivik.client.utils.ui.ToastUtils;

import java.lang.reflect.InvocationTargetException;

import timber.log.Timber;

public class ApiErrorProcessor {

    /**
     * Process a NetError: toast its message and post the error events
     */
    public static void processNetError(NetError netError, Class<? extends BaseDoneEvent> doneEventClass) {
        Preconditions.checkNotNull(netError);
        // Throws IllegalArgumentException for an invalid error, so callers must pass a valid one;
        // BaseCallback substitutes an UnknownNetError for invalid ones.
        Preconditions.checkArgument(netError.isValid());
        // A null, zero or negative code skips the toast and the NetErrorEvent, but the done-event
        // below is still posted.
        if (netError.getError_code() != null && netError.getError_code() > 0) {
            Timber.e("EC:" + netError.getError_code());
            // Toast with string warning
            String strIdentifier = "error_" + netError.getError_code();
            // Code 1002 gives the resource name error_1002; getIdentifier returns 0 when no such
            // string exists, so codes without a string show no toast.
            int strID = ZenriVikApp.getInstance().getResources().
                    getIdentifier(strIdentifier, "string", ZenriVikApp.getInstance().getPackageName());
            if (strID > 0) {
                if (Constants.isDebug())
                    Timber.i("errorStr: " + ZenriVikApp.getInstance().getResources().getString(strID));
                ToastUtils.show(strID);
            }

            // 返回错误事件总线 通知页面做出相应处理
            ZenriVikApp.getInstance().getEventBus().post(new NetErrorEvent(netError));
        }
        Timber.d("process NetError: " + netError.toString());

        // 返回请求事件总线，方便页面接着处理可能的错误和进度等信息
        if (doneEventClass == null || (doneEventClass.getCanonicalName() != null && doneEventClass.getCanonicalName()
                .endsWith("UnknownDoneEvent"))) {
            // Reached for a null class or any class whose canonical name ends in UnknownDoneEvent;
            // an anonymous or local class has a null canonical name and takes the else branch.
            ApiErrorProcessor.processUnknownError(netError, UnknownDoneEvent.class);
        } else {
            Object obj = createDoneEvent(netError, doneEventClass);
            if (obj != null) {
                ZenriVikApp.getInstance().getEventBus().post(obj);
            }
        }

    }

    /**
     * Post a done-event of the given class carrying the error
     */
    public static void processUnknownError(NetError netError, Class<? extends BaseDoneEvent> doneEventClass) {
        Timber.d("process UnknownError: " + netError.toString());

        Object obj = createDoneEvent(netError, doneEventClass);
        if (obj != null) {
            ZenriVikApp.getInstance().getEventBus().post(obj);
        }
    }

    private static Object createDoneEvent(NetError netError, Class<? extends BaseDoneEvent> doneEventClass) {
        Object obj = null;
        try {
            obj = instantiateDoneEvent(netError, doneEventClass);
            Timber.i("Obj.toString:  " + obj.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static Object instantiateDoneEvent(NetError netError,
                                        Class<? extends BaseDoneEvent> doneEventClass)
            throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException,
            InstantiationException {

        // getConstructor finds only a public constructor; the error goes in as the second
        // argument, with false as the first.
        return doneEventClass.getConstructor(boolean.class, NetError.class)
                .newInstance(false, netError);
    }

}
