package com.library.feature_ads_base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UtilPackage {

    /**
     * The application meta-data value of key, or null when it is absent or of another type.
     */
    public static <T> T getValueFromManifest(Context context, String key, Class<T> type) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The installed version code, 0 when the lookup fails.
     */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
