/*
 * Opens a store url with ACTION_VIEW, reports whether any app can open one, and opens this app's
 * own market details page.
 */
package com.pelvenia.color.paint.cn.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelvenia.color.paint.cn.ToolsUtil;

/**
 * The channel's app store.
 */
public class AdChannelUtil {

    public static void openShop(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Failures, such as no app able to open the url, are logged, not thrown.
            ToolsUtil.LogError(e.getMessage());
        }
    }

    /**
     * "1" when an installed app can open the url, else "0".
     */
    public static String checkStore(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(activity.getPackageManager()) != null ? "1" : "0";
    }

    public static void checkStoreReview(Activity activity) {
        // The page is built from this app's package name with the market scheme.
        openShop(activity, "market://details?id=" + activity.getPackageName());
    }
}
