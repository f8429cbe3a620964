/*
 * Singleton that, on toReport, first passes the ad type to SpfAdAction.setADShowNum and then
 * forwards the type's enum name to the listener given to init.
 */
package com.example.feature_event_report;

import android.content.Context;

import com.example.feature_event.common.AdTypeEnum;
import com.example.feature_event.common.SpfAdAction;

/**
 * Counts each reported ad action and passes it on as a key event.
 */
public class ZEventReportManager {

    public static final ZEventReportManager instance = new ZEventReportManager();

    private Context context;
    private KeyEvent.EventReportEventListener listener;

    public void init(Context context, KeyEvent.EventReportEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Before init the listener is null, so the listener call is skipped; ad id and source are
     * always sent empty.
     */
    public void toReport(AdTypeEnum ads) {
        SpfAdAction.setADShowNum(context, ads);
        if (listener != null) {
            listener.report(ads.name(), "", "");
        }
    }
}
