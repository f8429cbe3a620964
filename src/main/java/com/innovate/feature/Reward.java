/*
 * Reward video on one placement. isLoaded marks an ad that has loaded and not yet been shown, and
 * showRewardVideo clears it before showing. Each SDK callback goes through AdEvent to the engine
 * and the IEvents, and onRewardVerify also sends the user reward to the engine and calls the
 * RewardListener if one is set.
 */
package com.innovate.feature;

import android.app.Activity;

import com.example.feature_event.common.IEvent;
import com.innovate.RewardListener;
import com.priletec.ads.AdsCallbackCenter;
import com.priletec.ads.AdsState;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Reward video on one placement id: loads at once and again after each close.
 */
public class Reward implements UnifiedVivoRewardVideoAdListener {

    private final Activity activity;
    private final String posId;
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private boolean isLoaded;
    private RewardListener rewardListener;

    public Reward(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        loadReward();
    }

    private void loadReward() {
        isLoaded = false;
        rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, new AdParams.Builder(posId).build(), this);
        rewardVideoAd.loadAd();
    }

    public boolean hasRewardVideo() {
        return isLoaded;
    }

    /**
     * The activity passed here, not the one kept from the constructor, hosts the video.
     */
    public void showRewardVideo(Activity activity) {
        if (isLoaded) {
            isLoaded = false;
            rewardVideoAd.showAd(activity);
        }
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onAdReady() {
        isLoaded = true;
        AdEvent.send(AdsState.REWARD_LOADED, IEvent::onRewardVideoLoaded);
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        // Load failures reach the IEvents as onRewardedVideoAdShowFailed; isLoaded stays false and
        // no new load starts here.
        AdEvent.send(AdsState.REWARD_FAILED, event -> event.onRewardedVideoAdShowFailed(error.getMsg()));
    }

    @Override
    public void onAdShow() {
        // One show reports both open and impression to each IEvent.
        AdEvent.send(AdsState.REWARD_SHOW, event -> {
            event.onRewardVideoOpen();
            event.onRewardVideoImpression();
        });
    }

    @Override
    public void onAdClick() {
        AdEvent.send(AdsState.REWARD_CLICK, IEvent::onRewardVideoClick);
    }

    @Override
    public void onRewardVerify() {
        // Order: REWARD_COMPLETE to the engine and IEvents, then USER_REWARD to the engine alone,
        // then the listener.
        AdEvent.send(AdsState.REWARD_COMPLETE, IEvent::onRewardVideoComplete);
        AdsCallbackCenter.sendMessageToEngine(AdsState.USER_REWARD);
        if (rewardListener != null) {
            rewardListener.onReward();
        }
    }

    @Override
    public void onAdClose() {
        AdEvent.send(AdsState.REWARD_CLOSE, IEvent::onRewardVideoClose);
        loadReward();
    }
}
