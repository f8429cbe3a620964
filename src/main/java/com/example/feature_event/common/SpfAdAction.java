/*
 * Keeps per-event ad counters in a private SharedPreferences file, one int per AdTypeEnum stored
 * under the key ad plus its code, e.g. ad7 for NATIVE_OPEN_COUNT; an absent key reads as 0.
 */
package com.example.feature_event.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SpfAdAction {
    public static final String AD = "ad";
    private static final String AD_PROPERTY_FILE = "AD_PROPERTY_FILE";


    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(AD_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reads the current count and writes it plus one; apply updates the in-memory map at once, so
     * the log line already shows the new value.
     */
    public static void setADShowNum(Context context, AdTypeEnum ads) {
        getSharedPreferences(context)
                .edit()
                .putInt(AD + ads.getType(), getADShowNum(context, ads) + 1)
                .apply();
        Log.d("ads", ads.getContent() + "--次数--" + getADShowNum(context, ads));
    }

    /**
     * Resets only codes 7 and 8; every other counter keeps its value.
     */
    public static void clearNativeADShowNum(Context context) {
        getSharedPreferences(context)
                .edit()
                .putInt(AD + AdTypeEnum.NATIVE_OPEN_COUNT.getType(), 0)
                .apply();
        getSharedPreferences(context)
                .edit()
                .putInt(AD + AdTypeEnum.NATIVE_CLICK_COUNT.getType(), 0)
                .apply();
        Log.e("adsyyzz", "清除-" + getADShowNum(context, AdTypeEnum.NATIVE_OPEN_COUNT) + "--" + getADShowNum(context, AdTypeEnum.NATIVE_CLICK_COUNT));
    }

    public static int getADShowNum(Context context, AdTypeEnum ads) {
        return getSharedPreferences(context).getInt(AD + ads.getType(), 0);
    }
}
