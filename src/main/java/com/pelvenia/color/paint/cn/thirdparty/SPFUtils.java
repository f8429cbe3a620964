/*
 * Reads and writes a few boolean flags in the private "USER_PROPERTY_FILE" preferences, always
 * through the application context rather than the context passed in. Every getter defaults to
 * false. Every setter uses apply, which updates the in-memory value at once and writes to disk in
 * the background.
 */
package com.pelvenia.color.paint.cn.thirdparty;

import android.content.Context;
import android.content.SharedPreferences;

public class SPFUtils {

    /**
     * Public so other classes can use the same key string.
     */
    public static final String SHOW_PERMISSION = "show_permission";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("USER_PROPERTY_FILE", Context.MODE_PRIVATE);
    }


    private static final String KEY_IS_OPEN_PRE = "isOpenPre";

    public static boolean getIsOpenPer(Context context){
        return getSharedPreferences(context).getBoolean(KEY_IS_OPEN_PRE, false);
    }

    /**
     * Toggles rather than sets: each call stores the opposite of the current value, so the first
     * call stores true and a second stores false.
     */
    public static void setIsOpenPer(Context context){
        boolean isOpenPer = getIsOpenPer(context);
        getSharedPreferences(context).edit().putBoolean(KEY_IS_OPEN_PRE,!isOpenPer).apply();
    }

    public static boolean getShowPermission(Context context){
        return getSharedPreferences(context).getBoolean(SHOW_PERMISSION, false);
    }

    public static void setShowPermission(Context context,boolean newSet){
        getSharedPreferences(context).edit().putBoolean(SHOW_PERMISSION,newSet).apply();
    }


    private static final String KEY_OPPO_HAS_ADJUST = "OppoHasAdjust";

    public static boolean getOppoHasAdjust(Context context){
        return getSharedPreferences(context).getBoolean(KEY_OPPO_HAS_ADJUST, false);
    }

    public static void setOppoHasAdjust(Context context,boolean newValue){
        getSharedPreferences(context).edit().putBoolean(KEY_OPPO_HAS_ADJUST,newValue).apply();
    }

    private static final String KEY_IS_OPEN_WEEK = "isOpenweek";

    public static void setIsWeekOpen(Context context,boolean newValue){
        getSharedPreferences(context).edit().putBoolean(KEY_IS_OPEN_WEEK,newValue).apply();
    }

    public static boolean getIsWeekOpen(Context context){
        return getSharedPreferences(context).getBoolean(KEY_IS_OPEN_WEEK, false);
    }



}
