/*
 * Translates the ad lifecycle callbacks of IEvent into analytics calls on ThinkingManager. Each
 * callback builds a BeanEventOLab holding a report flag, an action name, a success status for task
 * events and a JSON payload, usually from thinkingTaskArgs, and hands it to reportEvent, which
 * picks the ThinkingManager method by flag. internalInit configures ThinkingManager with the app
 * name and id read from string resources. onInit stamps the start time that onInitSuc later turns
 * into a duration. Ad kinds differ mainly in the ad_type string: banner, inter, interpage, reward,
 * splash and native.
 */
package com.example.feature_event.oLab;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dk.thinking.ThinkingManager;
import com.example.feature_event.R;
import com.example.feature_event.common.IEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class EventOLab implements IEvent {
    /**
     * Epoch milliseconds set by onInit, held as a double so onInitSuc divides without integer
     * truncation; it stays 0 until onInit runs.
     */
    private double startInitAdsTime;
    @Override
    public IEvent debugMode(boolean isDebug) {
        // Only turns debug logging on; passing false leaves any earlier setting alone, and
        // returning this lets calls be chained.
        if (isDebug) {
            ThinkingManager.instance().setThinkingDataDebugLog();
        }
        return this;
    }

    @Override
    public void internalInit(Context context) {
        // Both values come from string resources rather than from code.
        String olabAppName = context.getString(R.string.olab_app_name);
        String olabAppId = context.getString(R.string.olab_app_id);

        ThinkingManager.instance().initThinkingData(context, olabAppName, olabAppId, "https://collector.example/");
    }

    @Override
    public void onInit(Context context, String channel) {
        // Must happen before onInitSuc, which measures the elapsed time from this stamp.
        startInitAdsTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // A JSON failure is swallowed, leaving the payload without channel while both events are
        // still sent.
        try {
            jsonObject.put("channel", channel);
        } catch (Exception e) {
        }

        reportEvent(new BeanEventOLab("INIT_ADS"));
        // Reported as action adstart with status true; the matching outcome is adresult from
        // onInitSuc or onInitFailed.
        reportEvent(new BeanEventOLab("LOG_TASK", "adstart", true, jsonObject));
    }

    @Override
    public void onInitSuc() {
        long endTime = System.currentTimeMillis();
        //返回秒
        double duration = (endTime - startInitAdsTime) / 1000;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
        }
        // Success sends action adresult with status true, failure with status false.
        reportEvent(new BeanEventOLab("LOG_TASK", "adresult", true, jsonObject));
    }

    @Override
    public void onInitFailed(String error) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The error text is sent as errorcode, and no duration is reported for failures.
            jsonObject.put("errorcode", error);
        } catch (JSONException e) {
        }
        reportEvent(new BeanEventOLab("LOG_TASK", "adresult", false, jsonObject));
    }

    @Override
    public void onBannerLoaded() {
        // The payload is {"tech":"1","ad_type":"banner"}; load success and load failure share the
        // action result and differ only in status.
        reportEvent(
                new BeanEventOLab("LOG_TASK",
                        "result", true,
                        thinkingTaskArgs("banner", "", "1", null))
        );
    }

    @Override
    public void onBannerLoadFailed(String error) {
        // Same action as onBannerLoaded but with status false; a non-empty error adds errorcode,
        // and an empty one is left out.
        reportEvent(
                new BeanEventOLab("LOG_TASK",
                        "result", false,
                        thinkingTaskArgs("banner", error, "1", null))
        );
    }

    @Override
    public void onBannerImpression() {
        // Each impression sends two reports: a per-format show count keyed by name, then an
        // impression event whose payload holds only ad_type because tech is empty.
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_banner_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW",
                        "impression",
                        thinkingTaskArgs("banner", "", "", null))
        );
    }

    @Override
    public void onBannerClick() {
        // Clicks go through LOG_CLICK, which carries no status flag.
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("banner", "", "", null))
        );
    }

    @Override
    public void onInterstitialTrigger() {
        // Interstitial task events follow one pattern: trigger, then result true or false, then
        // adclose, all with tech 1.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "trigger", true, thinkingTaskArgs("inter", "", "1", null))
        );
    }

    @Override
    public void onInterstitialLoadFailed(String error) {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", false, thinkingTaskArgs("inter", error, "1", null))
        );
    }

    @Override
    public void onInterstitialLoaded() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", true, thinkingTaskArgs("inter", "", "1", null))
        );
    }

    @Override
    public void onInterstitialImpression() {
        // Shares the kkad_inters_show count name with onIntersPageImpression, so both interstitial
        // kinds report the same count name.
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_inters_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW", "impression", thinkingTaskArgs("inter", "", "", null))
        );
    }

    @Override
    public void onInterstitialClick() {
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("inter", "", "", null))
        );
    }

    @Override
    public void onInterstitialClose() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "adclose", true, thinkingTaskArgs("inter", "", "1", null))
        );
    }

    @Override
    public void onIntersPageTrigger() {
        // interpage mirrors inter event for event and differs only in ad_type.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "trigger", true, thinkingTaskArgs("interpage", "", "1", null))
        );
    }

    @Override
    public void onIntersPageLoadFailed(String error) {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", false, thinkingTaskArgs("interpage", error, "1", null))
        );
    }

    @Override
    public void onIntersPageLoaded() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", true, thinkingTaskArgs("interpage", "", "1", null))
        );
    }

    @Override
    public void onIntersPageImpression() {
        // Same count name as onInterstitialImpression; only the ad_type in the impression payload
        // tells the two apart.
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_inters_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW", "impression", thinkingTaskArgs("interpage", "", "", null))
        );
    }

    @Override
    public void onIntersPageClick() {
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("interpage", "", "", null))
        );
    }

    @Override
    public void onIntersPageClose() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "adclose", true, thinkingTaskArgs("interpage", "", "1", null))
        );
    }

    @Override
    public void onRewardVideoLoaded() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", true, thinkingTaskArgs("reward", "", "1", null))
        );
    }

    @Override
    public void onRewardVideoTrigger() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "trigger", true, thinkingTaskArgs("reward", "", "1", null))
        );
    }

    @Override
    public void onRewardVideoImpression() {
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_reward_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW", "impression", thinkingTaskArgs("reward", "", "", null))
        );
    }

    @Override
    public void onRewardVideoOpen() {

    }






    @Override
    public void onRewardVideoClick() {
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("reward", "", "", null))
        );
    }

    @Override
    public void onRewardVideoClose() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "adclose", true, thinkingTaskArgs("reward", "", "1", null))
        );
    }

    @Override
    public void onRewardVideoComplete() {
        // Completion is a task event rather than a show, so it carries status true and tech 1.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "rewardcplete", true, thinkingTaskArgs("reward", "", "1", null))
        );
    }


    @Override
    public void onSplashTrigger() {
        // Splash uses the action request here where the other formats use trigger, so queries that
        // group triggers need both names.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "request", true, thinkingTaskArgs("splash", "", "1", null))
        );
    }

    @Override
    public void reportCustomEvent(String eventName, JSONObject jsonObject) {

    }


    @Override
    public void onSplashAdLoad() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", true, thinkingTaskArgs("splash", "", "1", null))
        );
    }

    @Override
    public void onSplashAdLoadFailed(String error) {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", false, thinkingTaskArgs("splash", error, "1", null))
        );
    }

    @Override
    public void onSplashAdClicked() {
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("splash", "", "", null))
        );
    }

    @Override
    public void onSplashAdShowed() {
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_splash_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW", "impression", thinkingTaskArgs("splash", "", "", null))
        );
    }

    @Override
    public void onSplashAdShowFailed(String error) {
        // A show failure is reported as action error with status false, which keeps it separate
        // from a load failure's result false.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "error", false, thinkingTaskArgs("splash", error, "1", null))
        );
    }

    @Override
    public void onSplashAdDismissed() {
        // Dismissal is reported as adclose, the same action the other formats use for closing.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "adclose", true, thinkingTaskArgs("splash", "", "1", null))
        );
    }





    @Override
    public void onNativeAdLoad(String adPlaceId) {

    }

    @Override
    public void onNativeAdTrigger() {
    }

    @Override
    public void onNativeAdLoad() {
        // Native events follow the same result, adclick, impression and adclose pattern, with
        // ad_type native.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", true, thinkingTaskArgs("native", "", "1", null))
        );
    }

    @Override
    public void onNativeAdFailed(String error) {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "result", false, thinkingTaskArgs("native", error, "1", null))
        );
    }

    @Override
    public void onNativeAdClicked() {
        reportEvent(
                new BeanEventOLab("LOG_CLICK", "adclick", thinkingTaskArgs("native", "", "", null))
        );
    }

    @Override
    public void onNativeAdShowed() {
        reportEvent(
                new BeanEventOLab("SDK_AD_SHOW", "kkad_native_show")
        );
        reportEvent(
                new BeanEventOLab("LOG_SHOW", "impression", thinkingTaskArgs("native", "", "", null))
        );
    }

    @Override
    public void onNativeAdClosed() {
        reportEvent(
                new BeanEventOLab("LOG_TASK", "adclose", true, thinkingTaskArgs("native", "", "1", null))
        );
    }

    @Override
    public void onRewardedVideoAdShowFailed(String code) {
        // Reward show failures use action error with status false, like onSplashAdShowFailed.
        reportEvent(
                new BeanEventOLab("LOG_TASK", "error", false, thinkingTaskArgs("reward", code, "1", null))
        );
    }

    private void reportEvent(BeanEventOLab beanEventOLab) {
        // Dispatches on the flag string; any flag other than LOG_TASK, LOG_SHOW, LOG_CLICK and
        // SDK_AD_SHOW reaches default and sends nothing.
        switch (beanEventOLab.getReportFlag()) {
            case "LOG_TASK":
                // All three logging paths pass the same two labels, ad and content, and send the
                // payload as a JSON string; only LOG_TASK adds the status.
                ThinkingManager.instance()
                        .logTaskEventWithPageAds(
                                "ad",
                                "content",
                                beanEventOLab.getAction(),
                                beanEventOLab.isStatus(),
                                beanEventOLab.getJsonObject().toString()
                        );
                break;
            case "LOG_SHOW":
                ThinkingManager.instance()
                        .logShowEventWithPageAds(
                                "ad",
                                "content",
                                beanEventOLab.getAction(),
                                beanEventOLab.getJsonObject().toString()
                        );
                break;
            case "LOG_CLICK":
                ThinkingManager.instance()
                        .logClickEventWithPageAds(
                                "ad",
                                "content",
                                beanEventOLab.getAction(),
                                beanEventOLab.getJsonObject().toString()
                        );
                break;
            case "SDK_AD_SHOW":
                // Only the action name goes out here and the bean's payload is not read, so
                // show-count beans can be built without one.
                ThinkingManager.instance().sdkAdShowCountAds(beanEventOLab.getAction());
                break;
            default:
                break;
        }
    }

    @Override
    public void keyEventReport(String key, String event) {
        // The key argument is not used; only the event name is logged, with an empty property
        // object, plus a debug line tagged ads.
        ThinkingManager.instance().logThinkingDataEvent(event, new JSONObject());
        Log.d("ads", "olab--" + event);
    }

    /**
     * Builds the payload. Null or empty errorcode, tech and placementId are left out, while ad_type
     * is always set. For example, ("inter", "", "1", null) gives {"tech":"1","ad_type":"inter"}.
     * Task events here pass tech "1", and show and click events pass "", so only task events carry
     * tech. Every caller in this class passes null for placementId, so placement_id is never
     * written.
     */
    public JSONObject thinkingTaskArgs(String adType, String errorcode, String tech, String placementId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errorcode)) {
                jsonObject.put("errorcode", errorcode);
            }
            if (!TextUtils.isEmpty(tech)) {
                jsonObject.put("tech", tech);
            }
            if (!TextUtils.isEmpty(placementId)) {
                jsonObject.put("placement_id", placementId);
            }
            jsonObject.put("ad_type", adType);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
