package com.zenrivik.client.net.utils;

import com.zenrivik.client.model.NetError;
import com.zenrivik.client.net.event.BaseDoneEvent;

import java.lang.reflect.InvocationTargetException;

import timber.log.Timber;

/**
 * Shared part of the error processors: builds the failed done-event of a request by reflection, so
 * the page that waits for it can stop its progress and react.
 */
public abstract class BaseErrorProcessor {

    /**
     * Builds doneEventClass through its public (boolean, NetError) constructor, with false and the
     * given error (which may be null for network failures). Every reflective failure is printed
     * and swallowed, and null is returned.
     */
    protected static Object createDoneEvent(NetError netError, Class<? extends BaseDoneEvent> doneEventClass) {
        Object obj = null;
        if (doneEventClass == null) {
            return null;
        }
        try {
            obj = doneEventClass.getConstructor(boolean.class, NetError.class)
                    .newInstance(false, netError);
            Timber.i("Obj.toString:  " + obj.toString());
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
}
