/**
 * Stand-in for the ThinkingData analytics client (event reporting service, not rebuilt here): records
 * every event with all its arguments as one Log.i line under tag "ThinkingManager"; no network.
 */
package com.dk.thinking;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ThinkingManager {

    private static final String TAG = "ThinkingManager";
    private static final ThinkingManager INSTANCE = new ThinkingManager();

    public static ThinkingManager instance() {
        return INSTANCE;
    }

    public void setThinkingDataDebugLog() {
        Log.i(TAG, "debugLog on");
    }

    public void initThinkingData(Context context, String appName, String appId, String serverUrl) {
        Log.i(TAG, "init name=" + appName + " appId=" + appId + " server=" + serverUrl);
    }

    public void logTaskEventWithPageAds(String page, String content, String action, boolean status, String json) {
        Log.i(TAG, "task page=" + page + " content=" + content + " action=" + action + " status=" + status + " args=" + json);
    }

    public void logShowEventWithPageAds(String page, String content, String action, String json) {
        Log.i(TAG, "show page=" + page + " content=" + content + " action=" + action + " args=" + json);
    }

    public void logClickEventWithPageAds(String page, String content, String action, String json) {
        Log.i(TAG, "click page=" + page + " content=" + content + " action=" + action + " args=" + json);
    }

    public void sdkAdShowCountAds(String action) {
        Log.i(TAG, "adShowCount action=" + action);
    }

    public void logThinkingDataEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "event name=" + eventName + " props=" + properties);
    }
}
