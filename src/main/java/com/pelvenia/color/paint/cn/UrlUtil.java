/*
 * Maps the CHANNEL_NAME manifest metadata to per-channel values: privacy and terms URLs, publisher
 * name, registration mark, app name and logo resource. Every lookup method calls getChannelName
 * afresh and picks its value with a switch. The default branch covers unknown channels and the ""
 * that getChannelName returns on failure, so every lookup returns a value.
 */
package com.pelvenia.color.paint.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class UrlUtil {

    /**
     * Starts a VIEW intent for the parsed URL from the given activity.
     */
    public static void openUrl(String url, Activity context){
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        context.startActivity(action);
    }

    /**
     * Returns "" when the key is absent or anything throws, for example when the app has no
     * metadata bundle; the exception is logged and printed.
     */
    public static String getChannelName(Context context) {
        String channelName = "";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData.getString("CHANNEL_NAME") != null) {
                channelName = metaData.getString("CHANNEL_NAME");
            }
        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
        }

        return channelName;
    }

    public static String getUrlForPrivacyPolicy(Context context) {
        String url;
        String channelName = getChannelName(context);

        ToolsUtil.Log("getUrlForPrivacyPolicy : 获取到的渠道："+ channelName);

        // The xiaomi, vivopp and vivo labels share the default, so only twothreethree and vivorj
        // get different URLs; an empty or unknown channel also gets the default.
        switch (channelName) {
            case "xiaomi":
            case "vivopp":
            case "vivo":
            default:
                url = "https://docs.example/document/bubblecoloring/privacyPolicy.html";
                break;
            case "twothreethree":
                url = "http://files.example/golden_core/paint_color/Privacy_policy_kkbid.html";
                break;
            case "vivorj":
                url = "https://docs.example/document/shuzutuseriji/privacy_policy.html";
                break;
        }

        return url;
    }

    public static String getUrlForTermOfUse(Context context) {
        String url;
        String channelName = getChannelName(context);

        ToolsUtil.Log("getUrlForTermOfUse : 获取到的渠道："+ channelName);

        // Unlike the privacy lookup, vivo here is grouped with twothreethree rather than with the
        // default.
        switch (channelName) {
            case "xiaomi":
            case "vivopp":
            default:
                url = "https://docs.example/document/bubblecoloring/terms-of-use.html";
                break;
            case "twothreethree":
            case "vivo":
                url = "http://files.example/golden_core/paint_color/Terms_of_use_cn.htm";
                break;
            case "vivorj":
                url = "https://docs.example/document/shuzutuseriji/service_policy.html";
                break;
        }

        return url;
    }

    public static String getAppAuthorName(Context context){
        String result;

        String channelName = getChannelName(context);
        // Uses the same grouping as the terms lookup: the default set, twothreethree with vivo,
        // and vivorj alone; the next two methods follow it as well.
        switch (channelName) {
            case "xiaomi":
            case "vivopp":
            default:
                result = "示例丙有限公司";
                break;
            case "twothreethree":
            case "vivo":
                result = "示例甲有限公司";
                break;
            case "vivorj":
                result = "示例乙有限公司";
                break;
        }

        return result;
    }


    public static String getRegistrationMark(Context context){
        String result;

        String channelName = getChannelName(context);
        // The registration mark strings are returned as-is per channel group, with no formatting
        // or validation.
        switch (channelName) {
            case "xiaomi":
            case "vivopp":
            default:
                result = "2022SRE014720";
                break;
            case "twothreethree":
            case "vivo":
                result = "2020SR0337001";
                break;
            case "vivorj":
                result = "2023SRE000125";
                break;
        }

        return result;
    }

    public static String getAppName(Context context){
        String result;

        String channelName = getChannelName(context);
        // The app name varies only by the three channel groups shared with the terms lookup.
        switch (channelName) {
            case "xiaomi":
            case "vivopp":
            default:
                result = "泡泡填色";
                break;
            case "twothreethree":
            case "vivo":
                result = "花花填色";
                break;
            case "vivorj":
                result = "数字涂色日记";
                break;
        }

        return result;
    }

    public static int getLogo(Context context){

        int resId = 0;

        String channelName = getChannelName(context);
        // Every channel, listed or unknown, gives R.mipmap.app_icon_round, so the initial 0 is
        // always overwritten.
        switch (channelName) {
            case "twothreethree":
            case "vivo":
            case "vivopp":
            case "xiaomi":
            default:
                resId = R.mipmap.app_icon_round;
                break;
        }

        return resId;
    }
}
