/*
 * Supplies ten Android holo colour resource ids in a fixed order; they are resource references,
 * not ARGB colour values.
 */
package com.zenrivik.client.view.circleanimation.utils;

import java.util.ArrayList;

/**
 * 颜色工具类
 */

public class ColourUtil {

    static ArrayList<Integer> colourArray = new ArrayList<>();

    /**
     * @return 颜色数组
     */
    public static ArrayList<Integer> getColourArray(){
        // Clearing first keeps the list at ten entries across calls. The same static object is
        // returned every time, so all callers share it, and any change a caller makes is undone by
        // the next call.
        colourArray.clear();
        colourArray.add(android.R.color.holo_blue_bright);
        colourArray.add(android.R.color.holo_blue_dark);
        colourArray.add(android.R.color.holo_blue_light);
        colourArray.add(android.R.color.holo_green_dark);
        colourArray.add(android.R.color.holo_green_light);
        colourArray.add(android.R.color.holo_orange_dark);
        colourArray.add(android.R.color.holo_orange_light);
        colourArray.add(android.R.color.holo_purple);
        colourArray.add(android.R.color.holo_red_dark);
        colourArray.add(android.R.color.holo_red_light);
        return colourArray;
    }

}
