/*
 * Floating icon ad driven entirely by callbacks: the constructor starts a load, onAdReady shows
 * the icon on the same activity, and onAdClose starts a new load, whose onAdReady shows the next
 * icon.
 */
package com.innovate.feature;

import android.app.Activity;

import com.example.feature_vivo.R;
import com.library.feature_ads_base.util.UtilLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/**
 * Floating icon ad on icon_id, shown once loaded and loaded again after its close.
 */
public class IconAd implements UnifiedVivoFloatIconAdListener {

    private final Activity activity;
    private final UnifiedVivoFloatIconAd iconAd;

    public IconAd(Activity activity) {
        this.activity = activity;
        iconAd = new UnifiedVivoFloatIconAd(activity, new AdParams.Builder(activity.getString(R.string.icon_id)).build(), this);
        iconAd.loadAd();
    }

    @Override
    public void onAdReady() {
        iconAd.showAd(activity);
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        // A failed load is only logged, and only while UtilLog is enabled; no retry follows, so no
        // icon appears until a new IconAd is built.
        UtilLog.printLog("icon onAdFailed :" + error.getMsg());
    }

    @Override
    public void onAdShow() {
        UtilLog.printLog("icon onAdShow");
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
        iconAd.loadAd();
    }
}
