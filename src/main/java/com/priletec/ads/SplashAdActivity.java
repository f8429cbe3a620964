/*
 * Runs a full-screen splash screen that loads a vivo unified splash ad. A string resource chooses
 * portrait or landscape ad parameters. When the ad is ready, its view replaces the container's
 * contents. Failure, skip or time-over finishes the activity. The back key is blocked, and
 * returning after any pause also finishes the activity.
 */
package com.priletec.ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.feature_vivo.R;
import com.innovate.feature.BaseActivity;
import com.library.feature_ads_base.util.UtilLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdActivity extends BaseActivity {
    /**
     * Set in onPause and checked in onResume.
     */
    private boolean isForceMain = false;
    private ViewGroup mContainerView;

    // 开屏广告内容视图
    private View adView;

    // 广告对应的位置类
    private AdParams adParams;

    @Override
    protected int getLayoutRes() {
        // 隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the splash ad fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash_ad;
    }

    @Override
    protected void initView() {
        // splash_orientation must be "0" for portrait or "1" for landscape. An empty value or any
        // other number throws, and non-numeric text makes parseInt throw NumberFormatException.
        String orientation = getString(R.string.splash_orientation);
        if (TextUtils.isEmpty(orientation)) {
            throw new RuntimeException("splash orientation is not be allowed");
        }
        int orientationCode = Integer.parseInt(orientation);
        if (orientationCode == 0) {
            initPortraitParams();
        } else if (orientationCode == 1) {
            initLandscapeParams();
        } else {
            throw new RuntimeException("splash orientation is not be allowed");
        }
        // adParams must already be set by one of the init methods, because the builder output is
        // passed directly to the ad.
        UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
        mContainerView = findViewById(R.id.container_splash_ad_view);
    }

    /**
     * 根据竖版 id 初始化广告对应的位置类
     */
    private void initPortraitParams() {
        final String splashId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(splashId);
        // 设置超时时间
        builder.setFetchTimeout(3000);
        // SDK value 1 is used for portrait. Resource code 0 therefore maps to SDK 1, and code 1
        // maps to SDK 2 in initLandscapeParams.
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    /**
     * 根据横版 id 初始化广告对应的位置类
     */
    private void initLandscapeParams() {
        final String splashId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(splashId);
        // 设置超时时间
        builder.setFetchTimeout(3000);
        // SDK value 2 is used for landscape.
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }
    @Override
    protected void initAdParams() {

    }
    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            UtilLog.printLog("splash onAdShow :");
        }

        @Override
        public void onAdReady(View adView) {
            // 广告加载完毕，展示广告
            if (adView != null) {
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                mContainerView.addView(adView);
                SplashAdActivity.this.adView = adView;
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            UtilLog.printLog("splash onAdFailed :" + vivoAdError.getMsg());
            // On failure, there is nothing to show, so the activity finishes right away.
            goToMainActivity();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdSkip() {
            // The stored ad view is released before leaving.
            if (adView != null) {
                adView = null;
            }
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            if (adView != null) {
                adView = null;
            }
            goToMainActivity();
        }
    };

    /**
     * Left empty so the back key cannot dismiss the splash.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 暂停后再次回到前台时直接结束
        if (isForceMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    /**
     * Only finishes this activity and starts no other screen.
     */
    private void goToMainActivity() {
        finish();
    }

    /** {@inheritDoc} */
    @Override
    protected void showAd() {
        // Defers to BaseActivity, since the ad is loaded in initView.
        super.showAd();
    }


}
