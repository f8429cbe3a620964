/*
 * Base for ad channel managers: it holds the switches and show-interval state that gate each ad
 * type, and subclasses supply the channel-specific post methods. initAds fetches remote config on
 * a background thread, saves it through SpfAd, reloads the switches from those preferences, then
 * calls postInitAds on the UI thread; checks made before that see the all-off field defaults.
 * Interstitial and reward checks defer to an IAdsLogicIntercept when one is set, otherwise to the
 * subclass, and show calls stamp the times that hasInterstitial compares against the configured
 * intervals.
 */
package com.library.feature_ads_base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.library.feature_ads_base.bean.BeanAdConfig;
import com.library.feature_ads_base.util.UtilLog;
import com.library.feature_ads_base.util.UtilPackage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告管理类 提炼出来做基础类
 */
public abstract class IAdsManagerBase {

    //handle 切线程
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    //默认不展示任何广告
    protected boolean enableAllAd = false;
    /**
     * Per-type switches; initAds reloads them from SpfAd, defaulting to true when nothing has been
     * saved, or sets them all true when no config URL is configured.
     */
    protected boolean enableInter = false;
    protected boolean enableReward = false;
    protected boolean enableBanner = false;
    protected boolean enableNative = false;

    //误点是否忽略
    protected boolean ignoredMistakeClick = false;

    /**
     * When set, it replaces both the interval checks and the subclass check for interstitial and
     * reward availability; null means the built-in rules apply.
     */
    private IAdsLogicIntercept iAdsLogicIntercept;

    /**
     * 全局广告是否开启间隔
     */
    protected boolean adGlobalIntervalEnabled = false;
    /**
     * 全局广告展示间隔时间
     */
    protected long adGlobalIntervalTime = 0;
    /**
     * 全局广告展示时间
     */
    protected long adGlobalShowTime = 0;

    /**
     * 插屏广告 是否开启间隔
     */
    protected boolean adInterIntervalEnabled = false;
    /**
     * 插屏广告展示间隔时间
     */
    protected long adInterIntervalTime = 0;
    /**
     * 插屏广告展示时间
     */
    protected long adInterShowTime = 0;

    //第三方初始化结果回调接口
    private IAdsExternalInitListener iAdsExternalInitListener;

    //设置第三方初始化结果接口
    public void setAdsExternalInitListener(IAdsExternalInitListener iAdsExternalInitListener) {
        this.iAdsExternalInitListener = iAdsExternalInitListener;
    }

    public IAdsExternalInitListener getAdsExternalInitListener() {
        return iAdsExternalInitListener;
    }

    //设置广告展示逻辑实现接口
    public void setAdsLogicIntercept(IAdsLogicIntercept iAdsLogicIntercept) {
        this.iAdsLogicIntercept = iAdsLogicIntercept;
    }

    /**
     * 广告初始化流程
     * 1.拉取配置并K-V化
     * 2.读取全量开关，展示开关
     * 3.启动SDK
     */
    public void initAds(final Activity activity) {
        // A one-thread pool keeps the network fetch and preference reads off the calling thread;
        // shutdown lets the submitted task finish and then releases the thread.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.submit(() -> {
            // An empty config URL resource skips remote config entirely and turns every ad type
            // on.
            if (!TextUtils.isEmpty(activity.getString(R.string.remote_config_url))) {
                // Blocks this worker until the request ends and yields null on failure, which
                // initBaseConfig ignores, so the reads below use the last saved config or their
                // defaults.
                String result = PowerNet.fetchUrlContent(activity.getString(R.string.remote_config_url));
                initBaseConfig(activity, result);
                // Read back from preferences rather than from the parsed bean, so a failed fetch
                // still applies the previously saved values; this also overwrites the enableAllAd
                // set in initBaseConfig with the stored gate result, which matches it when the
                // save succeeded.
                enableAllAd = SpfAd.readBooleanValue(activity, SpfAd.KEY_ALL_AD_ENABLE, true);
                enableInter = SpfAd.readBooleanValue(activity, SpfAd.KEY_INTER_ENABLE, true);
                enableReward = SpfAd.readBooleanValue(activity, SpfAd.KEY_REWARD_ENABLE, true);
                enableBanner = SpfAd.readBooleanValue(activity, SpfAd.KEY_BANNER_ENABLE, true);
                enableNative = SpfAd.readBooleanValue(activity, SpfAd.KEY_NATIVE_ENABLE, true);
                adGlobalIntervalEnabled = SpfAd.readBooleanValue(activity, SpfAd.KEY_AD_GLOBAL_INTERVAL_ENABLED, false);
                adGlobalIntervalTime = SpfAd.readLongValue(activity, SpfAd.KEY_AD_GLOBAL_INTERVAL_TIME, 0L);
                adInterIntervalEnabled = SpfAd.readBooleanValue(activity, SpfAd.KEY_AD_INTER_INTERVAL_ENABLED, false);
                adInterIntervalTime = SpfAd.readLongValue(activity, SpfAd.KEY_AD_INTER_INTERVAL_TIME, 0L);
            } else {
                enableAllAd = true;
                enableReward = true;
                enableInter = true;
                enableBanner = true;
                enableNative = true;
            }
            // Every switch is assigned before this post, so postInitAds runs on the main thread
            // with the config already applied.
            activity.runOnUiThread(() -> {
                //初始化SDK
                postInitAds(activity);
            });
            UtilLog.printLog("-" + enableAllAd + "-" + enableReward + "-" + enableInter + "-" + enableBanner + "-" + enableNative);
        });
        executorService.shutdown();
    }

    //解析云端配置并保存，解析失败则忽略
    private void initBaseConfig(Context context, String configJson) {
        if (!TextUtils.isEmpty(configJson)) {
            // A malformed or null body throws before saveAdConfig, so stored preferences stay as
            // they were.
            try {
                BeanAdConfig beanAdConfig = new Gson().fromJson(configJson, BeanAdConfig.class);
                // Version gate example: with installed version code 12 and allAdEnableVersion 10,
                // ignoredMistakeClick becomes true and ads stay off; at version 10 or lower ads
                // are turned on and ignoredMistakeClick keeps the lookup result.
                int packageVersionCode = UtilPackage.getPackageVersionCode(context);
                ignoredMistakeClick = PowerNet.ignoreMistakeClick(beanAdConfig.ignoredMistakeCountry);
                //本地版本号超过云端版本号时忽略误点
                if (packageVersionCode > beanAdConfig.allAdEnableVersion) {
                    ignoredMistakeClick = true;
                }
                if (packageVersionCode <= beanAdConfig.allAdEnableVersion) {
                    enableAllAd = true;
                }
                SpfAd.saveAdConfig(context, beanAdConfig);
            } catch (Exception e) {
            }
        }
    }

    public abstract void loadSplash(Activity activity, boolean isPro);

    public abstract void showSplash(Activity activity);

    public abstract void postInitAds(Activity activity);

    //插屏是否可用
    public boolean hasInterstitial(Activity activity) {
        if (!enableAllAd) {
            return false;
        }
        if (!enableInter) {
            return false;
        }
        // An intercept, when set, decides alone and the interval checks below are skipped.
        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isInterValid();
        }
        //再看间隔时间
        if (adGlobalIntervalEnabled && (System.currentTimeMillis() - adGlobalShowTime) < adGlobalIntervalTime) {
            return false;
        }
        if (adInterIntervalEnabled && (System.currentTimeMillis() - adInterShowTime) < adInterIntervalTime) {
            return false;
        }
        //以上都没问题 就是渠道自行判断了
        return postHasInterstitial(activity);
    }

    public abstract boolean postHasInterstitial(Activity activity);

    public void showInterstitial(Activity activity, String placeName) {
        //每次调用都要对间隔时间做更改
        long showTime = System.currentTimeMillis();
        adGlobalShowTime = showTime;
        adInterShowTime = showTime;
        postShowInterstitial(activity, placeName);
    }

    //统一跳转三方展示页面
    public abstract void postShowInterstitial(Activity activity, String placeName);

    /**
     * 激励是否可用
     */
    public boolean hasRewardVideo(Activity activity) {
        if (!enableReward) {
            return false;
        }
        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isRewardValid();
        }
        return postHasRewardVideo(activity);
    }

    /**
     * 激励是否可用
     */
    public boolean hasRewardVideo(Activity activity, String placeName) {
        // No interval check applies to rewards; the placement name is passed on to the intercept
        // or the subclass.
        if (!enableAllAd) {
            return false;
        }
        if (!enableReward) {
            return false;
        }
        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isRewardValid(placeName);
        }
        return postHasRewardVideo(activity, placeName);
    }

    public abstract boolean postHasRewardVideo(Activity activity);

    public abstract boolean postHasRewardVideo(Activity activity, String placeName);

    public void showRewardVideo(Activity activity, String placeName) {
        //激励没有间隔处理
        adGlobalShowTime = System.currentTimeMillis();
        postShowRewardVideo(activity, placeName);
    }

    public abstract void postShowRewardVideo(Activity activity, String placeName);

    /**
     * Has no intercept hook; type goes straight to the subclass.
     */
    public boolean hasNativeForEnable(String type) {
        if (!enableAllAd) {
            return false;
        }
        if (!enableNative) {
            return false;
        }
        return postHasNative(type);
    }

    public abstract boolean postHasNative(String type);

    /**
     * banner
     */
    public abstract void showBanner(Activity activity);

    public abstract void showBanner(Activity activity, boolean isAutoShowNextBanner);

    public abstract void hideBanner();

    @Deprecated
    public void showAdByType(int type, String ectr, int top, int left, String keyList) {

    }

    @Deprecated
    public void showAdByType(String type, String ectr) {

    }

    public void getReYunId() {

    }

    public void setReYunResult(String reyun) {

    }

    /**
     * Gated on enableBanner alone before delegating to showLagerBanner.
     */
    public void showLagerEnableBanner(boolean isAutoShowNextBanner, int autoShowBannerTime) {
        if (!enableBanner) {
            return;
        }
        showLagerBanner(isAutoShowNextBanner, autoShowBannerTime);
    }

    public abstract void showLagerBanner(boolean isAutoShowNextBanner, int autoShowBannerTime);

    public abstract void showNativeAd(Activity activity, double x, double y, ViewGroup viewGroup);

    /**
     * No-op by default, so managers without native ads need not override it.
     */
    public void hideNative() {

    }

}
