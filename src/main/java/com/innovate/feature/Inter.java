/*
 * Interstitial on the inter_id string resource. isLoaded becomes true in onAdReady and false again
 * at each new load and at each show, so hasInter and showInter act only on an ad that has loaded
 * and not yet been shown; closing it starts the next load.
 */
package com.innovate.feature;

import android.app.Activity;

import com.example.feature_event.common.IEvent;
import com.example.feature_vivo.R;
import com.priletec.ads.AdsState;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Interstitial on inter_id: loads at once and again after each close.
 */
public class Inter implements UnifiedVivoInterstitialAdListener {

    private final Activity activity;
    private UnifiedVivoInterstitialAd interstitialAd;
    private boolean isLoaded;

    public Inter(Activity activity) {
        this.activity = activity;
        loadInter();
    }

    private void loadInter() {
        // Cleared before loading, so a show cannot reach the new ad object before its onAdReady.
        isLoaded = false;
        interstitialAd = new UnifiedVivoInterstitialAd(activity,
                new AdParams.Builder(activity.getString(R.string.inter_id)).build(), this);
        interstitialAd.loadAd();
    }

    public boolean hasInter() {
        return isLoaded;
    }

    public void showInter() {
        if (isLoaded) {
            // Cleared before showAd, so a second call before the next onAdReady does nothing.
            isLoaded = false;
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdReady() {
        isLoaded = true;
        AdEvent.send(AdsState.INTERSTITIAL_LOADED, IEvent::onInterstitialLoaded);
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        // isLoaded stays false after a failure and nothing here loads again, so showInter does
        // nothing until a new Inter is made.
        AdEvent.send(AdsState.INTERSTITIAL_FAILED, event -> event.onInterstitialLoadFailed(error.getMsg()));
    }

    @Override
    public void onAdShow() {
        AdEvent.send(AdsState.INTERSTITIAL_SHOW, IEvent::onInterstitialImpression);
    }

    @Override
    public void onAdClick() {
        AdEvent.send(AdsState.INTERSTITIAL_CLICK, IEvent::onInterstitialClick);
    }

    @Override
    public void onAdClose() {
        AdEvent.send(AdsState.INTERSTITIAL_CLOSE, IEvent::onInterstitialClose);
        loadInter();
    }
}
