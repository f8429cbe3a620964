/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): interstitial that loads, then reports show and close. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(listener::onAdReady);
    }

    public void showAd() {
        StandIn.post(listener::onAdShow);
        StandIn.post(listener::onAdClose);
    }
}
