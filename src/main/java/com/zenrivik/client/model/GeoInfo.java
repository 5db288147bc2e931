package com.zenrivik.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Location attached to a comment or repost. It is only saved to and restored from the instance
 * state; no caller reads a field of it.
 */
public class GeoInfo implements Parcelable {

    public GeoInfo() {
    }

    protected GeoInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GeoInfo> CREATOR = new Parcelable.Creator<GeoInfo>() {
        @Override
        public GeoInfo createFromParcel(Parcel in) {
            return new GeoInfo(in);
        }

        @Override
        public GeoInfo[] newArray(int size) {
            return new GeoInfo[size];
        }
    };
}
