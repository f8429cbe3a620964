/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): banner that serves a blank view with a close control. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    /**
     * params is ignored in this stub, unlike the real SDK, which requests the ad for its position
     * ID.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            FrameLayout view = StandIn.blankView(activity);
            StandIn.addCloseControl(view, () -> {
                if (!destroyed) {
                    listener.onAdClose();
                }
            });
            StandIn.onFirstAttach(view, () -> {
                if (!destroyed) {
                    listener.onAdShow();
                }
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
