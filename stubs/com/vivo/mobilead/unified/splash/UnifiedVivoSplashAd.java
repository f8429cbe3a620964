/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): splash that serves a blank view, shows it and
 * times out after 3 s. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> listener.onAdReady(StandIn.blankView(activity)));
        StandIn.post(listener::onAdShow);
        StandIn.postDelayed(listener::onAdTimeOver, 3000);
    }
}
