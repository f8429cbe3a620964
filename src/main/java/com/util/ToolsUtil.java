/*
 * Writes debug and error messages under one shared tag, each prefixed "Log: ".
 */
package com.util;

import android.util.Log;

public class ToolsUtil {

    public static void Log(Object msg){
        Log.d("ndw", "Log: " + msg);
    }

    public static void LogError(Object msg){
        Log.e("ndw", "Log: " + msg);
    }

}
