/*
 * Checks which lines EventOLab's callbacks log under the ThinkingManager tag, reading them back in
 * order from Robolectric's ShadowLog.
 */
package com.example.feature_event.oLab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dk.thinking.ThinkingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EventOLabTest {

    private final EventOLab olab = new EventOLab();

    @Before
    public void setUp() {
        // The log is cleared so each test sees only its own lines.
        ShadowLog.clear();
    }

    @Test
    public void impressionIsCountedThenShownWithAdTypeOnly() {
        // Each impression logs an adShowCount line with a per-type action, then a show event whose
        // args hold only ad_type.
        olab.onRewardVideoImpression();
        olab.onBannerImpression();

        assertEquals(Arrays.asList("adShowCount action=kkad_reward_show",
                "show page=ad content=content action=impression args={\"ad_type\":\"reward\"}",
                "adShowCount action=kkad_banner_show",
                "show page=ad content=content action=impression args={\"ad_type\":\"banner\"}"), thinking());
    }

    @Test
    public void taskEventsCarryTechAndErrorCodeWhileEmptyFieldsAndUnflaggedEventsAreLeftOut() {
        olab.onInit(RuntimeEnvironment.getApplication(), "vivopp");
        olab.onInterstitialLoadFailed("E42");
        olab.onNativeAdClicked();
        // onRewardVideoOpen logs nothing here: the line after the native click is the key event.
        olab.onRewardVideoOpen();
        // Only the second argument shows up, as the event name, with empty props.
        olab.keyEventReport("key", "level_up");
        olab.onInitSuc();
        olab.onInitFailed("E7");

        assertEquals(Arrays.asList(
                "task page=ad content=content action=adstart status=true args={\"channel\":\"vivopp\"}",
                "task page=ad content=content action=result status=false args={\"errorcode\":\"E42\",\"tech\":\"1\",\"ad_type\":\"inter\"}",
                "click page=ad content=content action=adclick args={\"ad_type\":\"native\"}",
                "event name=level_up props={}"), thinking().subList(0, 4));
        // The init duration varies from run to run, so only the prefix is compared.
        assertTrue(thinking().get(4).startsWith("task page=ad content=content action=adresult status=true args={\"duration\":"));
        // A failed init carries the error code but no duration.
        assertEquals("task page=ad content=content action=adresult status=false args={\"errorcode\":\"E7\"}", thinking().get(5));
    }

    /**
     * The log is read fresh on every call, so lines logged later are included.
     */
    private static List<String> thinking() {
        return ShadowLog.getLogsForTag("ThinkingManager").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
