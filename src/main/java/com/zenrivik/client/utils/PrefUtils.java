/*
 * Wraps the app's default SharedPreferences behind static getters and setters and holds the key
 * names stored there. setAppContext must run before the first getPreferences call, which caches
 * the preferences object for every later read and write. Single values are written with commit,
 * which blocks and returns whether the write succeeded. List values are joined into one string
 * with a fixed separator and written with apply, and the matching getters split that string back
 * apart.
 */
package com.zenrivik.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrefUtils
{
	public final static String TAG = "PrefUtils";
	
	public final static String prefsName = "ZenriVikPrefs";
	/**
	 * The key strings below are the names values are stored under; after renaming one, values
	 * saved under the old name are no longer read.
	 */
	public final static String currentAccountKey = "CurrentAccount";
	public final static String currentAccountPhoneKey = "CurrentAccount_phone";
	
	public final static String firstStartKey = "first_start";
	public final static String themeKey = "theme";
	public final static String defaultSoftKeyboardHeightKey = "default_softkeyboard_height";
	public final static String timelineNewNotifyMsgKey = "timeline_new_notify_msg";
	public final static String meetUidsKey = "meet_uids";
	public final static String showGuideVersionCodeKey = "show_guide_version_code";
	public final static String meetStartTimeKey = "meet_start_time";
	public final static String meetCheckTimeKey = "meet_check_time";
	public final static String meetRequestTimesKey = "meet_request_times";
	public final static String meetRequestsDayKey = "meet_requests_day";
	public final static String meetAlarmTimeKey = "meet_alarm_time";
	public final static String meetAlarmAlreadyTimeKey = "meet_alarm_already_time";
	public final static String showApprovalKey = "show_approval";
	public final static String hasTagKey = "has_tag";
	public final static String userTagsKey = "user_tags";
	public final static String currentUserInfoKey = "current_user_info";
	public final static String subedCreateTagsObjKey = "subed_create_tags_obj";
	public final static String subedTagsObjKey = "subed_tags_obj";
	public final static String prefLastCreateYoungTimeKey = "pref_last_create_young_time";
	// 话题推荐接口所需的标签宽度信息
	public final static String feedTagLayoutWidthKey = "feed_tag_layout_width";
	public final static String sendTagLayoutWidthKey = "send_tag_layout_width";
	
	// GUI：0、没有动画；1、更新动画；2、插入动画;3:头像引导（附近页面用户名下方出现动画）
	public interface GUIDE_TYPE
	{
		/**
		 * -1 marks that no guide type is set, outside the 0 to 3 range the other members use.
		 */
		int unset = -1;	// 未设置
		int first = 0;
		int second = 1;
		int third = 2;
		int fourth = 3;
	}
    
    public interface PREF_KEY_GUIDE
    {
            String guideTypeKey = "guide_type";
            String guideNewLocationKey = "guide_new_location";
            String guideLastLocAltKey = "guide_last_loc_alt";
            String guideLastLocLonKey = "guide_last_loc_lon";
    }
    
    public interface PREF_KEY_START_GUIDE
    {
    	// 进入"学霸圈主页"界面标示key
    	String guideYoungMainPageKey = "key_should_guide_young_main_page";
    	// 进入"子学霸圈"界面标示key
    	String guideSubYoungKey = "key_should_guide_sub_young";
    	// 进入"创建学霸圈"界面标示key
    	String guideCreateYoungKey = "key_should_guide_create_young";
    	// 进入"创建学霸圈"界面提示标示key
    	String guideCreateYoungTipKey = "key_should_guide_create_young_tip";
    	// 进入"创建学霸圈说说"界面提示标示key
    	String guidePostStatusKey = "key_should_guide_post_status";
    	// 进入"我的主页"界面标示key
    	String guideEditHomeKey = "key_should_guide_edit_home";
    	// 进入"编辑我的主页"界面标示key
    	String guideEditHomeStep2Key = "key_should_guide_edit_home_step2";
    	// 引导进入推荐学霸圈的提示
    	String guideGotoYoungTagWelcomeUserKey = "key_should_guide_goto_young_tag_welcome_user";
    	// 引导话题中进入话题详情的提示
    	String guidePostFeedYoungTagWelcomeUserKey = "key_should_guide_post_feed_young_tag_welcome_user";
    }

    public interface PREF_KEY_TOPIC
    {
    	String topTopicKey = "topic_top_topic";
    	String discoverBannerKey = "discover_banner";
    }
    
    public interface PREF_KEY_UMENG_ONLINE
    {
    	// 匹配超时时间的Key
    	String meetMatchTimeoutKey = "meet_match_timeout";
    }
    
    public interface PREF_KEY_TYPE
    {
        String chatSettingKey = "chat_setting";
        String strangerSettingKey = "stranger_setting";
        String shareSettingKey = "share_setting";
    }
    
    /**
     * Set by setAppContext; getPreferences reads it only on its first call.
     */
    protected static Context appContext = null;
    
    public static void setAppContext(Context context)
    {
        appContext = context;
    }
    
    public static Context getAppContext()
    {
        return appContext;
    }
    
    protected static SharedPreferences preferences = null;
    
    /**
     * Created on the first call and then cached, so calling setAppContext afterwards does not
     * change the preferences returned; without a prior setAppContext the context passed is null.
     */
    public static SharedPreferences getPreferences()
    {
        if(preferences == null)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return preferences;
    }
    
    /**
     * Returns defaultValue when the key is absent; SharedPreferences throws ClassCastException if
     * the key holds a value of another type, and the same holds for the other get methods.
     */
    public static String getString2(String key, String defaultValue)
    {
    	 return getPreferences().getString(key, defaultValue);
    }
    
    public static boolean getBoolean2(String key, boolean defaultValue)
    {
    	 return getPreferences().getBoolean(key, defaultValue);
    }
    
    public static int getInt2(String key, int defaultValue)
    {
    	return getPreferences().getInt(key, defaultValue);
    }
    
    public static long getLong2(String key, long defaultValue)
   	{
       	return getPreferences().getLong(key, defaultValue);
   	}
    
    /**
     * commit writes synchronously and returns false if the write to storage failed; the other
     * single-value put methods work the same way.
     */
    public static boolean putString(String key, String obj)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, obj);
        return editor.commit();
    }
    
    public static float getFloat2(String key, float defaultValue)
    {
    	return getPreferences().getFloat(key, defaultValue);
    }
    
    public static boolean putFloat(String key, float obj)
    {
    	SharedPreferences.Editor editor = getPreferences().edit();
    	editor.putFloat(key, obj);
    	return editor.commit();
    }
    
    public static boolean putBoolean(String key, boolean obj)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, obj);
        return editor.commit();
    }
    
    public static boolean putInt(String key, int obj)
    {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, obj);
        return editor.commit();
    }
    
    public static boolean putLong(String key, long obj)
   	{
       	SharedPreferences.Editor editor = getPreferences().edit();
       	editor.putLong(key, obj);
       	return editor.commit();
   	}
    
    public static void putStringList(String key, List<String> marray)
    {
        SharedPreferences.Editor editor = PrefUtils.getPreferences().edit();
        // Elements are joined with a fixed separator, so [a, b] is stored as a, separator, b. An
        // element that itself contains the separator comes back as several elements, and a list
        // holding only an empty string comes back empty.
        String android = TextUtils.join("‚‗‚", marray.toArray(new String[marray.size()]));
        editor.putString(key,android);
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // success result is available.
        editor.apply();
    }
    
    public static ArrayList<String> getStringList(String key)
    {
        // A missing key reads as the empty string, which TextUtils.split turns into an empty
        // array, so the result is an empty list.
        String android = PrefUtils.getPreferences().getString(key, "");
        String[] android2 = TextUtils.split(android, "‚‗‚");
        ArrayList<String> android3 = new ArrayList<String>(Arrays.asList(android2));
        return android3;
    }
    
    public static void putIntegerList(String key, ArrayList<Integer> marray)
    {
        SharedPreferences.Editor editor = PrefUtils.getPreferences().edit();
        // Integers are stored in their string form with the same separator, so getIntegerList can
        // parse them back.
        String android = TextUtils.join("‚‗‚", marray.toArray(new Integer[marray.size()]));
        editor.putString(key,android);
        editor.apply();
    }
    
    public static void putLongList(String key, ArrayList<Long> marray)
   	{
       	SharedPreferences.Editor editor = PrefUtils.getPreferences().edit();
       	String android = TextUtils.join("‚‗‚", marray.toArray(new Long[marray.size()]));
       	editor.putString(key,android);
       	editor.apply();
   	}
    
    public static ArrayList<Integer> getIntegerList(String key)
    {
        String android = PrefUtils.getPreferences().getString(key, "");
        String[] android2 = TextUtils.split(android, "‚‗‚");
        ArrayList<String> android3 = new ArrayList<String>(Arrays.asList(android2));
        ArrayList<Integer> android4 = new ArrayList<Integer>();
        // Each entry is parsed with Integer.parseInt; an entry that is not an integer, such as one
        // written by putStringList, throws NumberFormatException.
        for(int i = 0; i <android3.size(); i++){
            android4.add(Integer.parseInt(android3.get(i)));
        }
        return android4;
    }
    
    public static ArrayList<Long> getLongList(String key)
   	{
       	String android = PrefUtils.getPreferences().getString(key, "");
       	String[] android2 = TextUtils.split(android, "‚‗‚");
       	ArrayList<String> android3 = new ArrayList<String>(Arrays.asList(android2));
       	ArrayList<Long> android4 = new ArrayList<Long>();
       	// Same parsing as getIntegerList but with Long.parseLong; for example, a stored 5,
       	// separator, 12 yields [5, 12].
       	for(int i = 0; i <android3.size(); i++){
       	    android4.add(Long.parseLong(android3.get(i)));
       	}
       	return android4;
   	}
    
    public static void putBooleanList(String key, ArrayList<Boolean> marray)
    {
        ArrayList<String> android = new ArrayList<String>();
        // Each Boolean is unboxed, so the list must not contain null; values are stored as the
        // text true or false.
        for (boolean i: marray) {
            if(i)
                android.add("true");
            else
                android.add("false");
        }
        putStringList(key, android);
    }
    
    public static ArrayList<Boolean> getBooleanList(String key)
    {
        ArrayList<String> androidArrList = getStringList(key);
        ArrayList<Boolean> marray = new ArrayList<Boolean>();
        for (String i: androidArrList) {
            // Only the exact text true maps to true; anything else, including True, maps to false.
            if(i.equals("true"))
                marray.add(true);
            else
                marray.add(false);
        }
        return marray;
    }

    public static void clearAll()
    {
        // Removes every key in the default preferences, not only those named here, and writes
        // synchronously.
        getPreferences().edit().clear().commit();
    }

    public static void remove2(String key)
    {
        // Removing a key that is absent changes nothing; the commit still runs.
        getPreferences().edit().remove(key).commit();
    }
}
