/*
 * Provides a tracking-log toggle whose method ignores its flag.
 */
package com.tq.bm3.tdanalysis;

public class TQAnalyticsSDK {
    public static void enableTrackLog(boolean enable) {
    }
}
