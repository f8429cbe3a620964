/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): splash ad callbacks. */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdShow();

    void onAdReady(View adView);

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
