/*
 * Holds a main-thread Handler so that trackEvent runs its checks on the main looper. Events are
 * skipped while KKApplication.application is null, and "event_1" is ignored whatever its case.
 */
package com.priletec.ads;

import android.os.Handler;
import android.os.Looper;

class KKIds {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static String getReYunKey(){
        return  "";
    }


    public static void trackEvent(String event) {
        handler.post(() -> {
            if (KKApplication.application == null) {
                return;
            }

            if ("event_1".equalsIgnoreCase(event)) {
                return;
            }
            if (event.startsWith("event")) {
            }
        });
    }

}
