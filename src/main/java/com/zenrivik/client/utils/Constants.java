package com.zenrivik.client.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenrivik.client.app.BuildConfig;
import com.zenrivik.client.app.DaggerModule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import de.keyboardsurfer.android.widget.crouton.Configuration;

/**
 * App-wide constants. The keys are placeholders; real ones are not part of the sources.
 */
public class Constants {

    /**
     * Tencent XG push access id (a long in the XG SDK). Placeholder.
     */
    public static final long appId = 2100000000L;

    /**
     * Key passed as the XG access key. Placeholder.
     */
    public static final String shareAppKey = "PLACEHOLDER_APP_KEY";

    /**
     * Passed as AroundUserEvent's max_distance by NearByUserFragment.
     */
    public static final int pageLimit = 20;

    /**
     * String.format patterns turning an image file name into its path of each size under picHost().
     */
    public static final String picUrlLarge = "large/%s";
    public static final String picUrlMedium = "medium/%s";
    public static final String picUrlSmall = "small/%s";

    /**
     * Where the pictures of each size are served: the system property zenrivik.pic.endpoint,
     * default the API endpoint (this machine); read on each use, like the endpoint for each graph.
     */
    public static String picHost() {
        return System.getProperty("zenrivik.pic.endpoint", DaggerModule.apiEndpoint());
    }

    /**
     * Timeline notification croutons stay 3 s.
     */
    public static final Configuration croutonConfig = new Configuration.Builder()
            .setDuration(Configuration.DURATION_SHORT).build();

    /**
     * Share targets by label, in settings order.
     */
    public static final Map<String, SHARE_MEDIA> shareMediaMap;

    static {
        Map<String, SHARE_MEDIA> map = new LinkedHashMap<>();
        map.put("微信好友", SHARE_MEDIA.WEIXIN);
        map.put("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMediaMap = Collections.unmodifiableMap(map);
    }

    private Constants() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
