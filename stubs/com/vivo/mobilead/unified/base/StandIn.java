/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): shared helper that posts answers to the main
 * thread and builds the blank ad views. */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Gives the view a light background and a centred dark "广告" label. */
    public static void fillBlank(FrameLayout view) {
        view.setBackgroundColor(0xFFEEEEEE);
        view.addView(label(view.getContext(), 0xFF333333), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static FrameLayout blankView(Context context) {
        FrameLayout view = new FrameLayout(context);
        fillBlank(view);
        return view;
    }

    public static TextView label(Context context, int textColor) {
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(textColor);
        int pad = dp(context, 8);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    /** Adds a grey "关闭" control at the top-end corner that runs onClose when tapped. */
    public static void addCloseControl(FrameLayout view, Runnable onClose) {
        Context context = view.getContext();
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF777777);
        int pad = dp(context, 4);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> onClose.run());
        view.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Posts onShow the first time the view is attached to a window. */
    public static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
