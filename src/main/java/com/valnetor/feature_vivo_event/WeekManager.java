package com.valnetor.feature_vivo_event;

import android.content.Context;

import com.google.gson.Gson;
import com.library.feature_ads_base.R;
import com.valnetor.feature_vivo_event.bean.WeekBean;
import com.valnetor.feature_vivo_event.net.PowerNet;

/**
 * Reads the week switch and the remote tk from the event config.
 */
public class WeekManager {

    public static final WeekManager instance = new WeekManager();

    public interface WeekListener {
        void toCheckOverWeekOver(boolean isOpen, String tk);
    }

    /**
     * Answers off the main thread. A failed fetch or parse answers (false, ""), as with the switch off.
     */
    public void toCheckWeek(Context context, WeekListener listener) {
        String url = context.getString(R.string.event_config_url);
        new Thread(() -> {
            boolean isOpen = false;
            String tk = "";
            try {
                WeekBean weekBean = new Gson().fromJson(PowerNet.fetchUrlContent(url), WeekBean.class);
                isOpen = weekBean.isIsopenweek();
                if (weekBean.getTk() != null) {
                    tk = weekBean.getTk();
                }
            } catch (Exception e) {
                isOpen = false;
            }
            listener.toCheckOverWeekOver(isOpen, tk);
        }).start();
    }
}
