/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): logging helper. */
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LOG {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
