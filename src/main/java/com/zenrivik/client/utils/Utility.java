package com.zenrivik.client.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.PowerManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;
import com.zenrivik.client.app.BuildConfig;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.receiver.CheckMeetResultReceiver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Assorted static helpers: screen metrics, image loading, text lengths, app state and the daily
 * mystery-meet alarm.
 */
public class Utility {

    /**
     * The mystery meet runs from 23:00 for one hour, local time.
     */
    private static final int MYSTERY_START_HOUR = 23;
    private static final long MYSTERY_WINDOW_MS = 60 * 60 * 1000L;

    /**
     * An image size "WxH" inside a URL or file name, e.g. ".../abc_640x1136.jpg".
     */
    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)[xX*](\\d+)");

    /**
     * Oldest first. Messages without a date go first.
     */
    public static final Comparator<Message> DATE_ASC_COMPARATOR = new Comparator<Message>() {
        @Override
        public int compare(Message lhs, Message rhs) {
            long l = lhs.getCreated_at() == null ? 0 : lhs.getCreated_at().getTime();
            long r = rhs.getCreated_at() == null ? 0 : rhs.getCreated_at().getTime();
            return l < r ? -1 : (l == r ? 0 : 1);
        }
    };

    private Utility() {
    }

    private static Context appContext() {
        return ZenriVikApp.getInstance();
    }

    // ---------------- screen ----------------

    public static int getScreenWidth() {
        return appContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(int dp) {
        return (int) (dp * appContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp * densityDpi / 160, e.g. 140 dp at 320 dpi gives 280 px.
     */
    public static float dpToPxByDensityDpi(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    // ---------------- images ----------------

    public static void loadAvatarByUrl(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        if (Strings.isNullOrEmpty(url)) {
            imageView.setImageResource(R.drawable.mini_avatar);
            return;
        }
        ZenriVikApp.getInstance().getPicasso().load(url).placeholder(R.drawable.mini_avatar)
                .error(R.drawable.mini_avatar).into(imageView);
    }

    public static void loadAvatarById(Context context, int resId, ImageView imageView) {
        if (imageView == null) return;
        ZenriVikApp.getInstance().getPicasso().load(resId).into(imageView);
    }

    /**
     * Loads url resized to the two dimension resources, with placeholderRes shown meanwhile.
     */
    public static void loadResizedImage(Context context, String url, int widthDimenRes, int heightDimenRes,
                                        int placeholderRes, ImageView imageView) {
        if (imageView == null) return;
        if (Strings.isNullOrEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        int w = context.getResources().getDimensionPixelSize(widthDimenRes);
        int h = context.getResources().getDimensionPixelSize(heightDimenRes);
        ZenriVikApp.getInstance().getPicasso().load(url).resize(w, h).centerCrop()
                .placeholder(placeholderRes).into(imageView);
    }

    /**
     * Width and height found in the URL as "WxH", or null when there is none.
     */
    public static Integer[] parseImageSize(String url) {
        if (Strings.isNullOrEmpty(url)) return null;
        String name = url.substring(url.lastIndexOf('/') + 1);
        Matcher m = IMAGE_SIZE.matcher(name);
        Integer[] size = null;
        while (m.find()) {
            try {
                size = new Integer[]{Integer.valueOf(m.group(1)), Integer.valueOf(m.group(2))};
            } catch (NumberFormatException e) {
                size = null;
            }
        }
        return size;
    }

    /**
     * Rotation in degrees from the file's EXIF orientation, 0 when unknown.
     */
    public static int getImageRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Timber.d(e, "no exif for %s", path);
            return 0;
        }
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            os.flush();
        } finally {
            try {
                is.close();
            } finally {
                os.close();
            }
        }
    }

    // ---------------- text ----------------

    /**
     * ASCII characters count as half, others as one; the result is rounded up. "ab中" gives 2.
     */
    public static int getStringDisplayLength(String s) {
        if (s == null) return 0;
        int half = 0;
        for (int i = 0; i < s.length(); i++) {
            half += s.charAt(i) < 128 ? 1 : 2;
        }
        return (half + 1) / 2;
    }

    public static void setMaxLength(TextView textView, int maxLength) {
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        if (map == null) return null;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    // ---------------- lists ----------------

    /**
     * Adds a "load more" button as the list's footer and returns it. Call before setAdapter.
     */
    public static View addLoadMoreFooter(ListView listView, View.OnClickListener listener) {
        Button footer = new Button(listView.getContext());
        footer.setText(R.string.listview_footer_hint_normal);
        footer.setOnClickListener(listener);
        listView.addFooterView(footer);
        return footer;
    }

    // ---------------- device / app state ----------------

    public static boolean isIntentAvailable(Context context, Intent intent) {
        List<?> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    public static String getDeviceInfoJson(Context context) {
        JsonObject json = new JsonObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        json.addProperty("brand", Build.BRAND);
        json.addProperty("model", Build.MODEL);
        json.addProperty("sdk_int", Build.VERSION.SDK_INT);
        json.addProperty("release", Build.VERSION.RELEASE);
        json.addProperty("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        json.addProperty("density_dpi", metrics.densityDpi);
        json.addProperty("app_version", BuildConfig.VERSION_NAME);
        json.addProperty("app_version_code", BuildConfig.VERSION_CODE);
        return json.toString();
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the top activity of the current task has the given simple class name.
     */
    @SuppressWarnings("deprecation")
    public static boolean isTopActivity(Context context, String activitySimpleName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return false;
        String className = tasks.get(0).topActivity.getClassName();
        return className.equals(activitySimpleName) || className.endsWith("." + activitySimpleName);
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenOn2(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return false;
        return Build.VERSION.SDK_INT >= 20 ? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * True when OkHttp's "OkHttp-Response-Source" header says the response came from the cache,
     * e.g. "CACHE 200" or "CONDITIONAL_CACHE 304".
     */
    public static boolean isCacheHeader(String responseSource) {
        return responseSource != null && responseSource.contains("CACHE");
    }

    /**
     * Great-circle distance in km between (lat1, lon1) and (lat2, lon2), in degrees.
     */
    public static double calculateDistanceKm(float lat1, float lon1, float lat2, float lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static void clearGuideType() {
        PrefUtils.putInt("guide_type", -1);
    }

    /**
     * Deletes the app's cached files (internal and external cache), every preference and the
     * in-memory feed sets. The database's rows are cleared by the caller.
     */
    public static void clearAppData() {
        Context context = appContext();
        PrefUtils.clearAll();
        ZenriVikApp.feedsSeen.clear();
        ZenriVikApp.feedsCache.clear();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            if (!f.delete()) Timber.d("could not delete %s", f);
        }
    }

    // ---------------- mystery meet alarm ----------------

    /**
     * True from 23:00 to 24:00 local time, when the mystery meet is open.
     */
    public static boolean isWithinMysteryWindow() {
        long now = System.currentTimeMillis();
        long start = mysteryStartToday(now);
        return now >= start && now <= start + MYSTERY_WINDOW_MS;
    }

    private static long mysteryStartToday(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, MYSTERY_START_HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static PendingIntent mysteryAlarmIntent(Context context) {
        Intent intent = new Intent(context, CheckMeetResultReceiver.class);
        intent.setAction(CheckMeetResultReceiver.ACTION_NOTIFY_MYSTERY_START);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    /**
     * Repeats daily at the start of the mystery window (today's if still ahead, else tomorrow's).
     * CheckMeetResultReceiver forwards it to CheckMeetResultService.
     */
    public static void scheduleMysteryAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        long now = System.currentTimeMillis();
        long start = mysteryStartToday(now);
        if (start <= now) start += AlarmManager.INTERVAL_DAY;
        am.setRepeating(AlarmManager.RTC_WAKEUP, start, AlarmManager.INTERVAL_DAY, mysteryAlarmIntent(context));
    }

    public static void cancelMysteryAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        am.cancel(mysteryAlarmIntent(context));
    }
}
