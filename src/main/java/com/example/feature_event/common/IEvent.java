/*
 * Contract for one ad-event receiver: setup calls, two generic report calls, and one callback per
 * stage (trigger, load, failure, impression, click, close) for banner, interstitial, interstitial
 * page, reward video, splash and native ads. ZEventManager.report applies a chosen method to each
 * receiver.
 */
package com.example.feature_event.common;

import android.content.Context;

import org.json.JSONObject;

/**
 * One receiver of the app's ad events; ZEventManager hands every event to each one it keeps.
 */
public interface IEvent {

    /**
     * Returns an IEvent, so the call can be chained.
     */
    IEvent debugMode(boolean isDebug);

    /**
     * ZEventManager.init calls this on each receiver before registering it; setIngEvent skips it.
     */
    void internalInit(Context context);

    void onInit(Context context, String keyValue);

    void onInitSuc();

    void onInitFailed(String msg);

    void keyEventReport(String eventId, String valueId);

    void reportCustomEvent(String type, JSONObject json);

    void onBannerLoaded();

    void onBannerLoadFailed(String msg);

    void onBannerClick();

    void onBannerImpression();

    void onInterstitialTrigger();

    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String msg);

    void onInterstitialImpression();

    void onInterstitialClick();

    void onInterstitialClose();

    void onIntersPageTrigger();

    void onIntersPageLoaded();

    void onIntersPageLoadFailed(String msg);

    void onIntersPageImpression();

    void onIntersPageClick();

    void onIntersPageClose();

    void onRewardVideoTrigger();

    void onRewardVideoLoaded();

    /**
     * Reward also calls this when a reward video fails to load.
     */
    void onRewardedVideoAdShowFailed(String msg);

    void onRewardVideoOpen();

    void onRewardVideoImpression();

    void onRewardVideoClick();

    void onRewardVideoComplete();

    void onRewardVideoClose();

    void onSplashTrigger();

    void onSplashAdLoad();

    void onSplashAdLoadFailed(String msg);

    void onSplashAdShowed();

    void onSplashAdShowFailed(String msg);

    void onSplashAdClicked();

    void onSplashAdDismissed();

    void onNativeAdTrigger();

    /**
     * Native.onAdReady reports through this overload, without a code id.
     */
    void onNativeAdLoad();

    void onNativeAdLoad(String codeId);

    void onNativeAdFailed(String msg);

    void onNativeAdShowed();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
