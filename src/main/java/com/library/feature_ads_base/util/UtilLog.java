/*
 * Static debug logger: both printLog forms write with Log.d only while the shared flag is on, the
 * one-argument form under the AdsLog tag.
 */
package com.library.feature_ads_base.util;

import android.util.Log;

/**
 * Ad logging, silent until enableLog(true).
 */
public class UtilLog {

    private static final String TAG = "AdsLog";

    private static boolean enableLog = false;

    public static void enableLog(boolean enable) {
        enableLog = enable;
    }

    public static void printLog(String msg) {
        printLog(TAG, msg);
    }

    public static void printLog(String tag, String msg) {
        if (enableLog) {
            Log.d(tag, msg);
        }
    }
}
