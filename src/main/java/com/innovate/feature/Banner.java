/*
 * Keeps one vivo banner at the bottom of the activity's content view. loadBanner replaces the ad
 * object, onAdReady stores the returned view and attaches it when a show was requested, and show
 * puts that view in a bottom container and, with autoNext, schedules the next load on the
 * main-thread handler. The new ad's onAdReady calls show again, so the cycle repeats until
 * hideBanner clears isShowing and the pending load.
 */
package com.innovate.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.feature_event.common.IEvent;
import com.priletec.ads.AdsManager;
import com.priletec.ads.AdsState;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Banner at the bottom of the activity's screen: loads at once, again after each close and, while
 * autoNext, every so many seconds.
 */
public class Banner implements UnifiedVivoBannerAdListener {

    private final Activity activity;
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks finds the load posted earlier.
     */
    private final Runnable nextBanner = this::loadBanner;
    private UnifiedVivoBannerAd bannerAd;
    private View adView;
    private FrameLayout container;
    /**
     * Set by showBanner, cleared by hideBanner; onAdReady attaches a freshly loaded view only
     * while it is true.
     */
    private boolean isShowing;
    private boolean autoNext;
    private int showTime;

    public Banner(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        loadBanner();
    }

    private void loadBanner() {
        // The old ad object is destroyed before its field is overwritten.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerAd = new UnifiedVivoBannerAd(activity, new AdParams.Builder(posId).build(), this);
        bannerAd.loadAd();
    }

    public void showBanner(boolean autoNext) {
        showBanner(autoNext, AdsManager.instance().AutoShowBannerTime);
    }

    public void showBanner(boolean autoNext, int showTime) {
        this.autoNext = autoNext;
        this.showTime = showTime;
        isShowing = true;
        show();
    }

    private void show() {
        // Drops any pending load first, so repeated show calls leave at most one timer.
        handler.removeCallbacks(nextBanner);
        if (adView != null) {
            // The container is added once to android.R.id.content, full width with bottom gravity,
            // and reused afterwards.
            if (container == null) {
                container = new FrameLayout(activity);
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            container.removeAllViews();
            container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With no view loaded yet nothing is attached, but the timer still runs; showTime 30 posts
        // the reload 30000 ms later.
        if (autoNext) {
            handler.postDelayed(nextBanner, showTime * 1000L);
        }
    }

    public void hideBanner() {
        isShowing = false;
        handler.removeCallbacks(nextBanner);
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onAdReady(View view) {
        adView = view;
        AdEvent.send(AdsState.BANNER_LOADED, IEvent::onBannerLoaded);
        if (isShowing) {
            show();
        }
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        AdEvent.send(AdsState.BANNER_FAILED, event -> event.onBannerLoadFailed(error.getMsg()));
    }

    @Override
    public void onAdShow() {
        AdEvent.send(AdsState.BANNER_IMPRESSION, IEvent::onBannerImpression);
    }

    @Override
    public void onAdClick() {
        AdEvent.send(AdsState.BANNER_CLICK, IEvent::onBannerClick);
    }

    @Override
    public void onAdClose() {
        // After a close the banner is hidden and isShowing cleared, so the ad loaded next stays
        // off screen until showBanner is called again.
        hideBanner();
        adView = null;
        loadBanner();
    }
}
