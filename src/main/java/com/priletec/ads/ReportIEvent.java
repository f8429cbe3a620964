/*
 * Adapts the IEvent ad callbacks to ZEventReportManager. KKApplication.initSdk registers it with
 * ZEventManager.setIngEvent. Exactly seven callbacks send a report: interstitial impression and
 * click, reward open, impression and click, and native click and show. Each one maps to one
 * AdTypeEnum value. Every other callback, including the init and debug ones, has an empty body, so
 * those events go nowhere.
 */
package com.priletec.ads;

import android.content.Context;

import com.example.feature_event.common.AdTypeEnum;
import com.example.feature_event.common.IEvent;
import com.example.feature_event_report.ZEventReportManager;

import org.json.JSONObject;

public class ReportIEvent implements IEvent {
    @Override
    public void onInterstitialImpression() {
        // Interstitial impressions are reported as INTER_OPEN. The report manager then passes the
        // event to the channel listener set up in initSdk.
        ZEventReportManager.instance.toReport(AdTypeEnum.INTER_OPEN);
    }

    @Override
    public void onInterstitialClick() {
        ZEventReportManager.instance.toReport(AdTypeEnum.INTER_CLICK);
    }

    @Override
    public void onRewardVideoOpen() {
        ZEventReportManager.instance.toReport(AdTypeEnum.REWARD_OPEN);
    }

    @Override
    public void onRewardVideoImpression() {
        // Reward impressions get their own REWARD_IM type, separate from REWARD_OPEN, which
        // onRewardVideoOpen sends.
        ZEventReportManager.instance.toReport(AdTypeEnum.REWARD_IM);
    }

    @Override
    public void onRewardVideoClick() {
        ZEventReportManager.instance.toReport(AdTypeEnum.REWARD_CLICK);
    }

    @Override
    public void onNativeAdClicked() {
        // The enum constant name is used exactly as the library declares it.
        ZEventReportManager.instance.toReport(AdTypeEnum.NATIVE_ClICK);
    }

    @Override
    public void onNativeAdShowed() {

        ZEventReportManager.instance.toReport(AdTypeEnum.NATIVE_OPEN);
    }


    @Override
    public IEvent debugMode(boolean isDebug) {
        return null;
    }

    @Override
    public void internalInit(Context context) {

    }

    @Override
    public void onInit(Context context, String keyValue) {

    }

    @Override
    public void onInitSuc() {

    }

    @Override
    public void keyEventReport(String eventId, String valueId) {

    }

    @Override
    public void reportCustomEvent(String type, JSONObject json) {

    }

    @Override
    public void onInitFailed(String msg) {

    }

    /**
     * Banner events produce no reports.
     */
    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerLoadFailed(String msg) {

    }

    @Override
    public void onBannerClick() {

    }

    @Override
    public void onBannerImpression() {

    }

    /**
     * Interstitial trigger, close and load events are not reported. Only impression and click are.
     */
    @Override
    public void onInterstitialTrigger() {

    }

    @Override
    public void onInterstitialClose() {

    }

    @Override
    public void onInterstitialLoaded() {

    }

    @Override
    public void onInterstitialLoadFailed(String msg) {

    }


    /**
     * For reward video, only the open, impression and click callbacks above send reports.
     */
    @Override
    public void onRewardVideoLoaded() {

    }

    @Override
    public void onRewardedVideoAdShowFailed(String msg) {

    }

    @Override
    public void onRewardVideoClose() {

    }

    @Override
    public void onRewardVideoComplete() {

    }

    @Override
    public void onRewardVideoTrigger() {

    }

    /**
     * Splash events are not reported. SplashAdActivity handles the splash flow on its own.
     */
    @Override
    public void onSplashAdLoad() {

    }

    @Override
    public void onSplashAdDismissed() {

    }

    @Override
    public void onSplashAdShowFailed(String msg) {

    }

    @Override
    public void onSplashAdLoadFailed(String msg) {

    }

    @Override
    public void onSplashAdShowed() {

    }

    @Override
    public void onSplashAdClicked() {

    }

    /**
     * Native load, trigger, failure and close events are ignored. Only show and click produce
     * reports.
     */
    @Override
    public void onNativeAdLoad(String codeId) {

    }

    @Override
    public void onNativeAdTrigger() {

    }

    @Override
    public void onNativeAdFailed(String msg) {

    }

    @Override
    public void onNativeAdClosed() {

    }

    @Override
    public void onNativeAdLoad() {

    }

    @Override
    public void onSplashTrigger() {

    }

    /**
     * Interstitial-page callbacks are all no-ops.
     */
    @Override
    public void onIntersPageTrigger() {

    }

    @Override
    public void onIntersPageLoadFailed(String msg) {

    }

    @Override
    public void onIntersPageClick() {

    }

    @Override
    public void onIntersPageImpression() {

    }

    @Override
    public void onIntersPageClose() {

    }

    @Override
    public void onIntersPageLoaded() {

    }
}
