/*
 * Stores and reads the ad configuration in one private SharedPreferences file. saveAdConfig
 * flattens a parsed BeanAdConfig into fixed keys, which IAdsManagerBase.initAds then reads back
 * through readBooleanValue and readLongValue; the other getters serve ad ids, the native interval
 * and plain string or int values from the same file. Missing keys fall back to the caller's
 * default, an empty string or 0.
 */
package com.library.feature_ads_base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.library.feature_ads_base.bean.BeanAdConfig;
import com.library.feature_ads_base.util.UtilLog;
import com.library.feature_ads_base.util.UtilPackage;

/**
 * 基础广告配置保存类
 */

@SuppressWarnings("WeakerAccess")
public class SpfAd {

    /**
     * File name shared by every accessor; changing it would leave all previously saved values
     * unread.
     */
    private static final String spf_name = "six_ad_config_spf";
    public static final String KEY_ALL_AD_ENABLE = "key_all_ad_enable";
    public static final String KEY_INTER_ENABLE = "key_inter_enable";
    public static final String KEY_REWARD_ENABLE = "key_reward_enable";
    public static final String KEY_NATIVE_ENABLE = "key_native_enable";
    public static final String KEY_BANNER_ENABLE = "key_banner_enable";

    public static final String KEY_AD_GLOBAL_INTERVAL_ENABLED = "key_ad_global_interval_enabled";
    public static final String KEY_AD_GLOBAL_INTERVAL_TIME = "key_ad_global_interval_time";
    public static final String KEY_AD_INTER_INTERVAL_ENABLED = "key_ad_inter_interval_enabled";
    public static final String KEY_AD_INTER_INTERVAL_TIME = "key_ad_inter_interval_time";
    public static final String KEY_STEP = "key_step";
    public static final String KEY_ARE_POS = "key_are_pos";
    public static final String KEY_ECTR = "key_ectr";
    public static final String KEY_NATIVE = "key_native";
    public static final String KEY_NATIVE_ID_LIST = "key_native_id_list";
    public static final String KEY_CONTROL = "key_control";
    public static final String KEY_REWARD_ID = "key_reward_id";
    public static final String KEY_NATIVE_INTERVAL_TIME = "key_native_interval_time";
    public static final String NATIVE_SHOW_CLICK_LIST = "navite_show_click";

    public static <T> void saveAdConfig(Context context, BeanAdConfig<T> beanAdConfig) {
        SharedPreferences uvConfig = getSpf(context);
        SharedPreferences.Editor editor = uvConfig.edit();
        UtilLog.printLog("saveAdConfig" + beanAdConfig.toString());
        // Stores the version gate result rather than the raw version: installed version 12 with
        // allAdEnableVersion 10 saves false, while version 10 or lower saves true.
        editor.putBoolean(KEY_ALL_AD_ENABLE, UtilPackage.getPackageVersionCode(context) <= beanAdConfig.allAdEnableVersion);
        editor.putBoolean(KEY_INTER_ENABLE, beanAdConfig.enableInter);
        editor.putBoolean(KEY_REWARD_ENABLE, beanAdConfig.enableReward);
        editor.putBoolean(KEY_NATIVE_ENABLE, beanAdConfig.enableNative);
        editor.putBoolean(KEY_BANNER_ENABLE, beanAdConfig.enableBanner);
        editor.putBoolean(KEY_AD_GLOBAL_INTERVAL_ENABLED, beanAdConfig.adGlobalIntervalEnabled);
        editor.putLong(KEY_AD_GLOBAL_INTERVAL_TIME, beanAdConfig.adGlobalIntervalTime);
        editor.putBoolean(KEY_AD_INTER_INTERVAL_ENABLED, beanAdConfig.adInterIntervalEnabled);
        editor.putLong(KEY_AD_INTER_INTERVAL_TIME, beanAdConfig.adInterIntervalTime);
        editor.putInt(KEY_STEP, beanAdConfig.step);
        editor.putInt(KEY_ECTR, beanAdConfig.ectr);
        editor.putString(KEY_NATIVE_ID_LIST, beanAdConfig.nativeIdList);
        editor.putBoolean(KEY_CONTROL, beanAdConfig.control);
        editor.putString(KEY_REWARD_ID, beanAdConfig.rewardId);
        editor.putString(NATIVE_SHOW_CLICK_LIST, beanAdConfig.nativeClickShowList);
        // Uses its own editor and applies before this one, and only fills KEY_NATIVE when it is
        // empty, so the first saved native id is kept across later configs.
        setNativeIdFirst(context, beanAdConfig.nativeIdList);
        editor.putInt(KEY_NATIVE_INTERVAL_TIME, beanAdConfig.nativeIntervalTime);
        // apply updates the in-memory preferences at once and persists asynchronously, so reads
        // right after, as in initAds, already see these values.
        editor.apply();
    }

    private static void setNativeIdFirst(Context context, String nativeIdList) {
        // Example: with KEY_NATIVE empty and the list "a,b,c", KEY_NATIVE becomes "a"; a list
        // without commas is stored whole, and an empty list leaves the key unset.
        if (TextUtils.isEmpty(getStringValue(context, KEY_NATIVE))) {
            if (!TextUtils.isEmpty(nativeIdList)) {
                if (nativeIdList.contains(",")) {
                    String nativeId = nativeIdList.split(",")[0];
                    setStringValue(context, KEY_NATIVE, nativeId);
                } else {
                    setStringValue(context, KEY_NATIVE, nativeIdList);
                }
            }
        }
    }

    /**
     * A missing or empty stored value both yield defaultValue; type is used directly as the
     * preference key.
     */
    public static String getAdId(Context context, String type, String defaultValue) {
        String id = getStringValue(context, type);
        if (TextUtils.isEmpty(id)) return defaultValue;
        return id;
    }

    public static String getStringValue(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
        return spf.getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        SharedPreferences spf = context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences spf = context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
        return spf.getInt(key, 0);
    }

    /**
     * Returns 0 when no config has been saved yet.
     */
    public static int getNativeIntervalTime(Context context) {
        SharedPreferences spf = context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
        return spf.getInt(KEY_NATIVE_INTERVAL_TIME, 0);
    }

    public static boolean readBooleanValue(Context context, String key, boolean defaultValue) {
        SharedPreferences spf = getSpf(context);
        return spf.getBoolean(key, defaultValue);
    }

    /**
     * Returns a boxed Long from the primitive getLong; assigning it to a long field unboxes it.
     */
    public static Long readLongValue(Context context, String key, long defaultValue) {
        SharedPreferences spf = getSpf(context);
        return spf.getLong(key, defaultValue);
    }

    private static SharedPreferences getSpf(Context context) {
        return context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
    }

}
