/*
 * Calls every public IEvent method once on a ReportIEvent, with null arguments except false for
 * debugMode, and then makes one extra interstitial click. It checks which calls reach the report
 * manager's callback and what each per-type show counter ends at.
 */
package com.priletec.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.example.feature_event.common.AdTypeEnum;
import com.example.feature_event.common.IEvent;
import com.example.feature_event.common.SpfAdAction;
import com.example.feature_event_report.ZEventReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportIEventTest {

    @Test
    public void forwardsOnlyInterRewardAndNativeOpenAndClickAndCountsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> reported = new ArrayList<>();
        // The callback joins name, ad id and source, so each expected entry is the full joined
        // string.
        ZEventReportManager.instance.init(app, (name, adId, source) -> reported.add(name + adId + source));
        ReportIEvent event = new ReportIEvent();
        for (Method method : IEvent.class.getMethods()) {
            Object[] args = new Object[method.getParameterCount()];
            if (method.getName().equals("debugMode")) {
                // debugMode receives false here rather than null, and every other argument stays
                // null.
                args[0] = false;
            }
            method.invoke(event, args);
        }
        // The extra click makes INTER_CLICK appear twice in the list and brings its counter to 2.
        event.onInterstitialClick();

        // getMethods() returns methods in no fixed order, so the list is sorted before comparing.
        Collections.sort(reported);
        assertEquals(Arrays.asList("INTER_CLICK", "INTER_CLICK", "INTER_OPEN", "NATIVE_ClICK", "NATIVE_OPEN",
                "REWARD_CLICK", "REWARD_IM", "REWARD_OPEN"), reported);
        // Counters are read in enum order. Each forwarded type counts once per forwarded call,
        // INTER_CLICK twice, and the last two types stay at 0.
        int[] counts = Arrays.stream(AdTypeEnum.values()).mapToInt(type -> SpfAdAction.getADShowNum(app, type)).toArray();
        // REWARD_OPEN, REWARD_IM, REWARD_CLICK, INTER_OPEN, INTER_CLICK, NATIVE_OPEN, NATIVE_ClICK, *_COUNT
        assertEquals("[1, 1, 1, 1, 2, 1, 1, 0, 0]", Arrays.toString(counts));
    }
}
