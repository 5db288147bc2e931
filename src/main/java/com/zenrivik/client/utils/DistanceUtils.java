package com.zenrivik.client.utils;

import java.util.Locale;

/**
 * Formats a distance given in metres: under 1 km as whole metres ("350m"), from 1 km with one
 * decimal ("1.2km"), from 100 km as whole km ("120km"). Null gives an empty string.
 */
public class DistanceUtils {

    private DistanceUtils() {
    }

    public static String formatDistance(Number meters) {
        if (meters == null) return "";
        double m = Math.max(0, meters.doubleValue());
        if (m < 1000) {
            return String.format(Locale.US, "%dm", Math.round(m));
        } else if (m < 100 * 1000) {
            return String.format(Locale.US, "%.1fkm", m / 1000);
        } else {
            return String.format(Locale.US, "%dkm", Math.round(m / 1000));
        }
    }
}
