/*
 * An ArrayList that reports itself valid unless one of its ValidInterface items is invalid.
 */
package com.zenrivik.client.net.utils;

import com.zenrivik.client.model.ValidInterface;

import java.util.ArrayList;

import timber.log.Timber;

public class ValidableArrayList<E> extends ArrayList<E> implements ValidInterface {

    @Override
    public boolean isValid() {
        // Stops at the first invalid item; null items and items without ValidInterface are
        // skipped, so an empty list is valid.
        for (int i = 0; i < size(); i++) {
            E item = get(i);
            if (item instanceof ValidInterface &&
                    !((ValidInterface) item).isValid()) {
                Timber.i("Index: " + i + "  Not Valid! " + item.toString());
                return false;
            } else if (item instanceof ValidInterface) {
                Timber.i("Index: " + i + "  isValid! " + item.toString());
            }
        }
        return true;
    }

}
