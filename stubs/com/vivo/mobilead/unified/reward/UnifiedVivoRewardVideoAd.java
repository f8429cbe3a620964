/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): reward video that loads, then reports show,
 * reward and close. */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(listener::onAdReady);
    }

    public void showAd(Activity activity) {
        StandIn.post(listener::onAdShow);
        StandIn.post(listener::onRewardVerify);
        StandIn.post(listener::onAdClose);
    }
}
