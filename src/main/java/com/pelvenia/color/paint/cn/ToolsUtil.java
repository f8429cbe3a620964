/*
 * Writes debug and error log lines under one shared tag, prefixing the message text.
 */
package com.pelvenia.color.paint.cn;

import android.util.Log;

public class ToolsUtil {


    public static   void  Log(Object str) {
        Log.d("ndw","Log: "+str);
    }

    public static   void  LogError(Object str) {
        Log.e("ndw","Log: "+str);
    }
}
