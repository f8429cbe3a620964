/*
 * Holds at most one loaded native express view in adView. onAdReady stores it; showNative moves it
 * into the given parent and remembers a close action; onAdClose or hideNative destroy it, and
 * loadNative clears adView before requesting the next one. hasNative gates showing, so a view
 * already on screen is not moved.
 */
package com.innovate.feature;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.feature_event.common.IEvent;
import com.priletec.ads.AdsState;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Native express ad on one placement id: loads at once and again after each close or hide.
 */
public class Native implements UnifiedVivoNativeExpressAdListener {

    private final Activity activity;
    private final String posId;
    private VivoNativeExpressView adView;
    /**
     * Action from the latest showNative call that found an ad; onAdClose runs it after destroying
     * the view.
     */
    private Runnable closeRun;

    public Native(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        loadNative();
    }

    private void loadNative() {
        // Cleared first, so hasNative reports false until onAdReady delivers the next view.
        adView = null;
        // The ad object is not kept; only its listener callbacks reach this class.
        new UnifiedVivoNativeExpressAd(activity, new AdParams.Builder(posId).build(), this).loadAd();
    }

    /**
     * True while a loaded ad is not on screen: never shown, or left in a container that has gone
     * from the window, such as a popup dismissed by its own close button.
     */
    public boolean hasNative() {
        return adView != null && !adView.isAttachedToWindow();
    }

    public void showNative(ViewGroup parentView, Runnable run) {
        if (hasNative()) {
            closeRun = run;
            // A view can have only one parent, so it is taken out of any earlier container before
            // addView.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            parentView.removeAllViews();
            parentView.addView(adView);
        }
    }

    public void showNative(ViewGroup parentView, View pthParent, Runnable run) {
        // The outer view becomes visible even when no ad is ready and nothing is added.
        pthParent.setVisibility(View.VISIBLE);
        showNative(parentView, run);
    }

    public void hideNative() {
        // Acts only when the view sits in some parent; an ad never shown is kept for the next
        // showNative.
        if (adView != null && adView.getParent() != null) {
            adView.destroy();
            loadNative();
        }
    }

    @Override
    public void onAdReady(VivoNativeExpressView view) {
        adView = view;
        AdEvent.send(AdsState.NATIVE_LOADED, IEvent::onNativeAdLoad);
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        AdEvent.send(AdsState.NATIVE_FAILED, event -> event.onNativeAdFailed(error.getMsg()));
    }

    @Override
    public void onAdShow(VivoNativeExpressView view) {
        AdEvent.send(AdsState.NATIVE_IMPRESSION, IEvent::onNativeAdShowed);
    }

    @Override
    public void onAdClick(VivoNativeExpressView view) {
        AdEvent.send(AdsState.NATIVE_CLICK, IEvent::onNativeAdClicked);
    }

    @Override
    public void onAdClose(VivoNativeExpressView view) {
        AdEvent.send(AdsState.NATIVE_CLOSE, IEvent::onNativeAdClosed);
        view.destroy();
        if (closeRun != null) {
            closeRun.run();
        }
        loadNative();
    }
}
