/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): float icon ad that places a small coloured icon
 * at the top-end corner of the activity content. */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandIn;

public class UnifiedVivoFloatIconAd {
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(listener::onAdReady);
    }

    public void showAd(Activity activity) {
        FrameLayout icon = new FrameLayout(activity);
        icon.setBackgroundColor(0xFFF28C28);
        icon.addView(StandIn.label(activity, Color.WHITE), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int size = StandIn.dp(activity, 56);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        StandIn.post(listener::onAdShow);
    }
}
