/*
 * Forwards ad results and IDs to the game engine as UnityPlayer.UnitySendMessage calls, using
 * fixed object and method names. AdsManager's isSendUnityForAdsManager flag decides whether the
 * init and status messages and the ID and secret callbacks are sent.
 */
package com.priletec.ads;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class AdsCallbackCenter {

    /**
     * With the flag on, the raw message goes to AdsManager.Callback. With it off, Gson wraps the
     * message as a JSON object whose "m" is "Callback" and whose "d" is the message, and sends it
     * to SDKManager.CommCallback. Only the first branch catches exceptions.
     */
    public static void sendMessageToEngine(String message) {
        if (AdsManager.instance().isSendUnityForAdsManager()) {
            try {
                UnityPlayer.UnitySendMessage("AdsManager", "Callback", message);
            } catch (Exception ignored) {
            }
        } else {
            Gson gson = new Gson();
            HashMap<String, String> maps = new HashMap<>();
            maps.put("m", "Callback");
            maps.put("d", message);
            UnityPlayer.UnitySendMessage("SDKManager", "CommCallback", gson.toJson(maps));
        }
    }

    /**
     * Impression and ReYun callbacks always go to the AdsManager object, whatever the flag says.
     */
    public static void sendAdImpressionData(String adData) {
        try {
            UnityPlayer.UnitySendMessage("AdsManager", "ImpressionCallback", adData);
        } catch (Exception ignored) {
        }
    }

    public static void sendReYunResultData(String resultData) {
        try {
            UnityPlayer.UnitySendMessage("AdsManager", "ReyunAttributionCallback", resultData);
        } catch (Exception ignored) {
        }
    }

    public static void sendReYunId(String resultData) {
        try {
            UnityPlayer.UnitySendMessage("AdsManager", "ReyunIdCallback", resultData);
        } catch (Exception ignored) {
        }
    }

    /**
     * With the flag off, nothing is sent for these two callbacks.
     */
    public static void sendGoogleId(String resultData) {
        if (AdsManager.instance().isSendUnityForAdsManager()) {
            try {
                UnityPlayer.UnitySendMessage("AdsManager", "GetIDCallback", resultData);
            } catch (Exception ignored) {
            }
        }
    }

    public static void sendRewardSecretBase64(String value) {
        if (AdsManager.instance().isSendUnityForAdsManager()) {
            try {
                UnityPlayer.UnitySendMessage("AdsManager", "RewardSecretKeyCallback", value);
            } catch (Exception ignored) {
            }
        }
    }
}
