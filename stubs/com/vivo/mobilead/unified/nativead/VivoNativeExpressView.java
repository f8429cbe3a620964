/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): blank native ad view with a close control that
 * reports its show once when attached. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandIn;

public class VivoNativeExpressView extends FrameLayout {
    private boolean destroyed;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        StandIn.fillBlank(this);
        StandIn.addCloseControl(this, () -> {
            if (!destroyed) {
                listener.onAdClose(this);
            }
        });
        StandIn.onFirstAttach(this, () -> {
            if (!destroyed) {
                listener.onAdShow(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
