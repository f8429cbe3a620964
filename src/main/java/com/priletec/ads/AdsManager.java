/*
 * Single instance that connects the vivo ad SDK to the engine's ad requests. postInitAds either
 * skips the SDK when isWhite is set, or builds a VAdConfig and starts VivoAdManager. On success it
 * creates one wrapper per ad unit whose id string is non-empty, then reports the result to an
 * external listener or to the engine through AdsCallbackCenter. Reward, native and small native
 * units live in maps keyed by placement name, with "base" as the fallback key. Every has/show call
 * returns false or does nothing until init success has created the unit it needs.
 */
package com.priletec.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.feature_vivo.R;
import com.innovate.RewardListener;
import com.innovate.feature.Banner;
import com.innovate.feature.IconAd;
import com.innovate.feature.Inter;
import com.innovate.feature.Native;
import com.innovate.feature.Reward;
import com.innovate.feature.SmallNative;
import com.innovate.feature.Splash;
import com.library.feature_ads_base.IAdsManagerBase;
import com.library.feature_ads_base.SpfAd;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;

public class AdsManager extends IAdsManagerBase {

    /**
     * Created lazily on the first instance() call and reused afterwards.
     */
    private static AdsManager instance;

    private Splash splash;
    private Banner banner;
    private Inter inter;
    private HwToast hwToast;

    private Banner mLargeBanner;
    private IconAd iconAd;
    public boolean isAutoShowNextBanner;
    public int AutoShowBannerTime = 5;


    /**
     * Keys are the placement names parsed from the id strings, or "base" when the id string holds
     * a single id. The same scheme applies to nativeMap and smallNativeMap.
     */
    private final HashMap<String, Reward> rewardMap = new HashMap<>();
    private final HashMap<String, Native> nativeMap = new HashMap<>();
    private final HashMap<String, SmallNative> smallNativeMap = new HashMap<>();
    /**
     * Defaults to true, so AdsCallbackCenter sends directly to the AdsManager object unless it is
     * switched off.
     */
    private boolean isSendUnityForAdsManager = true;

    public static AdsManager instance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public boolean isSendUnityForAdsManager() {
        return isSendUnityForAdsManager;
    }

    public void setAutoShowNextBanner(boolean autoShow, int showTime) {
        isAutoShowNextBanner = autoShow;
        AutoShowBannerTime = showTime;
    }

    public void setSendUnityForAdsManager(boolean sendUnityForAdsManager) {
        isSendUnityForAdsManager = sendUnityForAdsManager;
    }

    /**
     * When true, postInitAds reports INIT_SUCCEED without touching the SDK, both
     * postHasRewardVideo overloads return true, and postShowRewardVideo reports completion and
     * reward straight away.
     */
    private boolean isWhite;

    private HwToast getHwToast() {
        return hwToast;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    /**
     * Optional. Only the reward availability checks call it, and each checks it for null first.
     */
    public void setHwToast(HwToast hwToast) {
        this.hwToast = hwToast;
    }

    public void init(Activity activity, boolean debug) {

    }

    public void initAttribution() {

    }

    public void init(Activity activity) {

    }

    @Override
    public void postInitAds(Activity mActivity) {
        if (isWhite) {
            AdsCallbackCenter.sendMessageToEngine(AdsState.INIT_SUCCEED);
            return;
        }
        // The media id is read with getString, and its key must exist or getString throws.
        String mediaId = mActivity.getString(R.string.media_id);
        // The controller returns true for every permission query. It passes null for IMEI and
        // location and an empty OAID, so the app supplies none of those values itself.
        VAdConfig adConfig = new VAdConfig.Builder().setMediaId(mediaId).setCustomController(new VCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public boolean isCanUseLocation() {

                return true;
            }

            @Override
            public VLocation getLocation() {
                return null;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanPersonalRecommend() {
                return true;
            }

            @Override
            public boolean isCanUseApplist() {
                return true;
            }

            @Override
            public boolean isCanUseImsi() {
                return true;
            }

            @Override
            public String getOaid() {
                return "";
            }
        }).build();
        // The SDK is initialised with the Application rather than the Activity.
        VivoAdManager.getInstance().init(mActivity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void failed(VivoAdError vivoAdError) {
                // Failure goes to an external listener, or to the engine as INIT_FAIL when none is
                // registered.
                if (getAdsExternalInitListener() != null) {
                    getAdsExternalInitListener().onInitFailed();
                } else {
                    AdsCallbackCenter.sendMessageToEngine(AdsState.INIT_FAIL);
                }
            }

            @Override
            public void suceess() {
                // The units are created before success is reported, so a caller reacting to
                // INIT_SUCCEED on the same thread already finds them in the maps and fields.
                needLoadInter(mActivity);
                needLoadReward(mActivity);
                needLoadBanner(mActivity);
                needLoadSplash(mActivity);
                needLoadIconAd(mActivity);
                needLoadNative(mActivity);
                needLoadSmallNative(mActivity);
                loadConfig(mActivity);
                if (getAdsExternalInitListener() != null) {
                    getAdsExternalInitListener().onInitSuc();
                } else {
                    AdsCallbackCenter.sendMessageToEngine(AdsState.INIT_SUCCEED);
                }
            }
        });

    }

    /**
     * Reads a comma-separated list stored under SpfAd.NATIVE_SHOW_CLICK_LIST. nativeList stays
     * null when the value is absent or empty.
     */
    private void loadConfig(Activity mActivity) {
        String nativeShow = SpfAd.getStringValue(mActivity, SpfAd.NATIVE_SHOW_CLICK_LIST);
        if (!TextUtils.isEmpty(nativeShow)) {
            // Example: the stored value "a,b" gives the array ["a","b"]. The array keeps any value
            // it was given by an earlier call.
            nativeList = nativeShow.split(",");
        }
    }

    public String[] nativeList;

    /**
     * The id string is parsed only if it contains a comma. Each comma-separated entry must then be
     * placement:id, and an entry with no colon throws ArrayIndexOutOfBoundsException. Example:
     * "home:111,shop:222" creates the keys home and shop and no "base" key. A plain "333", or even
     * a single "home:111", is stored whole under "base".
     */
    private void needLoadNative(Activity mActivity) {
        String string = mActivity.getString(R.string.native_id);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (string.contains(",")) {
            String[] split = string.split(",");
            for (String s : split) {
                String[] data = s.split(":");
                nativeMap.put(data[0], new Native(mActivity, data[1]));
            }
        } else {
            nativeMap.put("base", new Native(mActivity, string));
        }
    }

    /**
     * Small native ids are parsed the same way as needLoadNative parses native ids, into
     * smallNativeMap.
     */
    private void needLoadSmallNative(Activity mActivity) {
        String small_native_id = mActivity.getString(R.string.small_native_id);
        if (TextUtils.isEmpty(small_native_id)) {
            return;
        }
        if (small_native_id.contains(",")) {
            String[] split = small_native_id.split(",");
            for (String s : split) {
                String[] data = s.split(":");
                smallNativeMap.put(data[0], new SmallNative(mActivity, data[1]));
            }
        } else {
            smallNativeMap.put("base", new SmallNative(mActivity, small_native_id));
        }
    }

    /**
     * Reward ids are parsed the same way, so "a:1,b:2" leaves rewardMap without a "base" entry.
     */
    private void needLoadReward(Activity mActivity) {
        String reward_id = mActivity.getString(R.string.reward_id);
        if (TextUtils.isEmpty(reward_id)) {
            return;
        }
        if (reward_id.contains(",")) {
            String[] split = reward_id.split(",");
            for (String s : split) {
                String[] data = s.split(":");
                rewardMap.put(data[0], new Reward(mActivity, data[1]));
            }
        } else {
            rewardMap.put("base", new Reward(mActivity, reward_id));
        }
    }

    /**
     * The id only controls whether the unit is created, because Inter is built from the activity
     * alone. The same holds for Splash and IconAd below.
     */
    private void needLoadInter(Activity mActivity) {
        String inter_id = mActivity.getString(R.string.inter_id);
        if (TextUtils.isEmpty(inter_id)) {
            return;
        }
        inter = new Inter(mActivity);
    }

    /**
     * The large banner is created only when the normal banner id is also non-empty, because the
     * early return skips it otherwise.
     */
    private void needLoadBanner(Activity mActivity) {
        String banner_id = mActivity.getString(R.string.banner_id);
        if (TextUtils.isEmpty(banner_id)) {
            return;
        }
        banner = new Banner(mActivity, banner_id);
        String large_banner_id = mActivity.getString(R.string.lager_banner_id);
        if (TextUtils.isEmpty(large_banner_id)) {
            return;
        }
        mLargeBanner = new Banner(mActivity, large_banner_id);

    }

    private void needLoadSplash(Activity mActivity) {
        String splash_id = mActivity.getString(R.string.splash_id);
        if (TextUtils.isEmpty(splash_id)) {
            return;
        }
        splash = new Splash(mActivity);
    }

    private void needLoadIconAd(Activity mActivity) {
        String icon_id = mActivity.getString(R.string.icon_id);
        if (TextUtils.isEmpty(icon_id)) {
            return;
        }
        iconAd = new IconAd(mActivity);
    }

    @Override
    public void showSplash(Activity activity) {
        if (splash != null) {
            splash.fetchSplashAd();
        }
    }

    /**
     * Each show call does nothing when its unit was never created.
     */
    @Override
    public void showBanner(Activity activity) {
        if (banner != null) {
            banner.showBanner(false);
        }
    }

    @Override
    public void showLagerBanner(boolean isAutoShowNextBanner, int autoShowBannerTime) {
        if (mLargeBanner != null) {
            mLargeBanner.showBanner(isAutoShowNextBanner, autoShowBannerTime);
        }
    }

    @Override
    public void showBanner(Activity activity, boolean isAutoShowNextBanner) {
        if (banner != null) {
            banner.showBanner(isAutoShowNextBanner);
        }
    }

    public void showAppDialog(boolean b) {

    }

    /**
     * Hides the normal banner and the large banner, whichever of them exist.
     */
    @Override
    public void hideBanner() {
        if (banner != null) {
            banner.hideBanner();
        }
        if (mLargeBanner != null) {
            mLargeBanner.hideBanner();
        }
    }

    public void setAdSoundEnable(boolean soundEnable) {

    }

    @Override
    public boolean postHasInterstitial(Activity mActivity) {
        if (inter == null) {
            return false;
        }
        return inter.hasInter();
    }

    /**
     * placeName does not choose a unit; there is a single interstitial.
     */
    @Override
    public void postShowInterstitial(Activity mActivity, String placeName) {
        if (inter != null) {
            inter.showInter();
        }
    }

    /**
     * A known placeName reports only that unit and shows no toast. An unknown name falls back to
     * "base" and calls rewardError when nothing is loaded. Example: with keys {base, shop},
     * "level" checks base. With keys {shop} only, "level" returns false.
     */
    @Override
    public boolean postHasRewardVideo(Activity mActivity, String placeName) {
        if (isWhite) {
            return true;
        }
        if (rewardMap.isEmpty()) {
            return false;
        }
        if (rewardMap.containsKey(placeName)) {
            Reward reward = rewardMap.get(placeName);
            if (reward != null) {
                return reward.hasRewardVideo();
            }
        } else if (rewardMap.containsKey("base")) {
            Reward reward = rewardMap.get("base");
            if (reward != null) {
                boolean hasRewardVideo = reward.hasRewardVideo();
                if (!hasRewardVideo && getHwToast() != null) {
                    getHwToast().rewardError();
                }
                return hasRewardVideo;
            }
        }
        return false;
    }

    /**
     * When the map holds only named placements and no "base", returns whether any of them has a
     * video loaded.
     */
    @Override
    public boolean postHasRewardVideo(Activity activity) {
        if (isWhite) {
            return true;
        }
        if (rewardMap.isEmpty()) {
            if (getHwToast() != null) {
                getHwToast().rewardError();
            }
        } else if (rewardMap.containsKey("base")) {
            Reward reward = rewardMap.get("base");
            if (reward != null) {
                boolean hasRewardVideo = reward.hasRewardVideo();
                if (!hasRewardVideo && getHwToast() != null) {
                    getHwToast().rewardError();
                }
                return hasRewardVideo;
            }
        }
        for (Reward reward : rewardMap.values()) {
            if (reward != null && reward.hasRewardVideo()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postShowRewardVideo(Activity mActivity, String placeName) {
        // REWARD_COMPLETE is sent before USER_REWARD, in the order the engine receives them after
        // a real video.
        if (isWhite) {
            AdsCallbackCenter.sendMessageToEngine(AdsState.REWARD_COMPLETE);
            AdsCallbackCenter.sendMessageToEngine(AdsState.USER_REWARD);
            return;
        }
        // Unlike postHasRewardVideo, an unknown name here goes to "base" without first checking
        // that "base" exists; get returns null and nothing is shown.
        if (rewardMap.containsKey(placeName)) {
            Reward reward = rewardMap.get(placeName);
            if (reward != null) {
                reward.showRewardVideo(mActivity);
            }
        } else {
            Reward reward = rewardMap.get("base");
            if (reward != null) {
                reward.showRewardVideo(mActivity);
            }
        }
    }

    /**
     * Always uses the "base" reward. The listener is attached only if that unit exists.
     */
    public void showRewardListener(Activity mActivity, String placeName, RewardListener reward) {
        Reward rewardVideo = rewardMap.get("base");
        if (rewardVideo != null) {
            rewardVideo.showRewardVideo(mActivity);
            rewardVideo.setRewardListener(reward);
        }
    }

    /**
     * Lookup is the same as the placement form of postHasRewardVideo, but without any toast.
     */
    public boolean postHasSmallNative(String placeName) {
        if (smallNativeMap.isEmpty()) {
            return false;
        }
        if (smallNativeMap.containsKey(placeName)) {
            SmallNative smallNative = smallNativeMap.get(placeName);
            if (smallNative != null) {
                return smallNative.hasNative();
            }
        } else if (smallNativeMap.containsKey("base")) {
            SmallNative smallNative = smallNativeMap.get("base");
            if (smallNative != null) {
                return smallNative.hasNative();
            }
        }
        return false;
    }

    /**
     * An empty or unknown type falls back to "base". run is handed to the unit unchanged.
     */
    public void postShowSmallNative(String type, ViewGroup parentView, Runnable run) {
        if (!TextUtils.isEmpty(type) && smallNativeMap.containsKey(type)) {
            SmallNative smallNative = smallNativeMap.get(type);
            if (smallNative != null) {
                smallNative.showNative(parentView, run);
            }
        } else {
            SmallNative smallNative = smallNativeMap.get("base");
            if (smallNative != null) {
                smallNative.showNative(parentView, run);
            }
        }
    }

    /**
     * An empty type is not special-cased here; it simply misses the map and falls to "base" when
     * that key exists.
     */
    @Override
    public boolean postHasNative(String type) {
        if (nativeMap.isEmpty()) {
            return false;
        }
        if (nativeMap.containsKey(type)) {
            Native ads_native = nativeMap.get(type);
            if (ads_native != null) {
                return ads_native.hasNative();
            }
        } else if (nativeMap.containsKey("base")) {
            Native ads_native = nativeMap.get("base");
            if (ads_native != null) {
                return ads_native.hasNative();
            }
        }
        return false;
    }

    /**
     * Returns false whatever nativeMap holds. postHasNative() reports only whether any native unit
     * exists, not whether one is loaded.
     */
    public boolean hasNative() {
        return false;
    }

    public void postShowNative(String type, ViewGroup parentView, Runnable run) {
        if (!TextUtils.isEmpty(type) && nativeMap.containsKey(type)) {
            Native ads_native = nativeMap.get(type);
            if (ads_native != null) {
                ads_native.showNative(parentView, run);
            }
        } else {
            Native ads_native = nativeMap.get("base");
            if (ads_native != null) {
                ads_native.showNative(parentView, run);
            }
        }
    }

    /**
     * The unit receives parentView first and pthParent second, the reverse of this method's
     * parameter order.
     */
    public void postShowNative(String type, View pthParent, ViewGroup parentView, Runnable run) {
        if (!TextUtils.isEmpty(type) && nativeMap.containsKey(type)) {
            Native ads_native = nativeMap.get(type);
            if (ads_native != null) {
                ads_native.showNative(parentView, pthParent, run);
            }
        } else {
            Native ads_native = nativeMap.get("base");
            if (ads_native != null) {
                ads_native.showNative(parentView, pthParent, run);
            }
        }
    }

    /**
     * Uses the same type-or-"base" choice as postShowNative, so hiding matches the unit that was
     * shown.
     */
    public void postHideNative(String type) {
        if (!TextUtils.isEmpty(type) && nativeMap.containsKey(type)) {
            Native ads_native = nativeMap.get(type);
            if (ads_native != null) {
                ads_native.hideNative();
            }
        } else {
            Native ads_native = nativeMap.get("base");
            if (ads_native != null) {
                ads_native.hideNative();
            }
        }
    }

    public boolean postHasNative() {
        return !nativeMap.isEmpty();
    }


    @Override
    public void loadSplash(Activity activity, boolean request) {

    }

    @Override
    public void hideNative() {

    }

    public void loadNativeAd(Activity activity, double offsetWidth, double offsetHeight) {

    }

    @Override
    public void showNativeAd(Activity activity, double offsetWidth, double offsetHeight, ViewGroup parent) {

    }

    /**
     * Lets the host show feedback when a reward check finds no video. Only the reward availability
     * checks call it.
     */
    public interface HwToast {
        void rewardError();
    }
}
