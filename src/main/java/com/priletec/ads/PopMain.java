/*
 * Shows a full-screen popup holding a native ad container, with a close button that dismisses it.
 * show asks AdsManager whether a native ad is available. If one is, it renders the ad into the
 * container and shows the popup. The ad's callback dismisses the popup on the main thread. If no
 * ad is available, show dismisses any popup that is already showing.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvenia.color.paint.cn.R;

public class PopMain extends PopupWindow implements View.OnClickListener {
    private final Context mContext;


    final private FrameLayout flNativeContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private long timeNative = 0;

    public PopMain(final Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        final View menuView = inflater.inflate(R.layout.center_pop, null);

        flNativeContainer = menuView.findViewById(R.id.fl_native_container);
        // textView is a final field declared further down and is assigned here in the constructor.
        textView = menuView.findViewById(R.id.ad_call_to_action);

 
        menuView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Setting MATCH_PARENT for both sizes and turning clipping off let the popup cover the
        // whole screen, including the area under system bars.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(menuView);
        // 弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // 不剪切窗口到屏幕,
        this.setClippingEnabled(false);
        // A null background means the popup draws nothing behind the inflated layout.
        this.setBackgroundDrawable(null);

    }

    private final TextView textView;

    public void show(final Activity activity, final View view) {
        if (AdsManager.instance().postHasNative("")) {
            flNativeContainer.setVisibility(View.VISIBLE);
            String pos_id = "";
            // Records when the native ad show was requested.
            timeNative = System.currentTimeMillis();

            AdsManager.instance().postShowNative(pos_id, flNativeContainer, new Runnable() {
                @Override
                public void run() {
                    // The ad's completion callback may arrive on another thread, so dismiss is
                    // posted to the main-thread handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            });


            // With NO_GRAVITY and a full-screen size, an offset of 0,0 places the popup over the
            // whole window of the anchor view.
            this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);

        } else if (isShowing()) {
            dismiss();
        }

    }



    @Override
    public void onClick(View v) {

    }


}
