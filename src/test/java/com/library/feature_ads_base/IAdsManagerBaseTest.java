/*
 * Tests IAdsManagerBase's ad switches, show intervals and logic intercept with a stub subclass
 * whose own availability checks all return true. Any false answer therefore comes from the base
 * class. A MockWebServer on port 8765 answers every request with the current config body, and
 * initAds fetches it. Each test waits for postInitAds before asking which ads are available.
 */
package com.library.feature_ads_base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.net.BindException;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAdsManagerBaseTest {

    static class Ads extends IAdsManagerBase {
        volatile boolean inited;
        boolean largeShown;
        public void loadSplash(Activity a, boolean p) {}
        public void showSplash(Activity a) {}
        public void postInitAds(Activity a) { inited = true; }
        public boolean postHasInterstitial(Activity a) { return true; }
        public void postShowInterstitial(Activity a, String e) {}
        public boolean postHasRewardVideo(Activity a) { return true; }
        public boolean postHasRewardVideo(Activity a, String e) { return true; }
        public void postShowRewardVideo(Activity a, String e) {}
        public boolean postHasNative(String e) { return true; }
        public void showBanner(Activity a) {}
        public void showBanner(Activity a, boolean t) {}
        public void hideBanner() {}
        public void showLagerBanner(boolean l, int t) { largeShown = true; }
        public void showNativeAd(Activity a, double x, double y, ViewGroup v) {}
    }

    private MockWebServer server;
    /**
     * volatile because the dispatcher reads it on the server's thread while the tests set it on
     * theirs.
     */
    private volatile MockResponse config;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = serve(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                return config;
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    public static MockWebServer serve(Dispatcher dispatcher) throws Exception {
        // Port 8765 may still be held, for example by an earlier server. Binding is tried 51
        // times, 200 ms apart (about 10 s), before the BindException is rethrown.
        for (int i = 0; ; i++) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(dispatcher);
            try {
                server.start(8765);
                return server;
            } catch (BindException e) {
                if (i == 50) throw e;
                Thread.sleep(200);
            }
        }
    }

    static String cfg(int version, boolean on, boolean global, boolean inter) {
        // One flag turns all four ad types on or off. Both intervals are 1000 ms, so a blocked
        // interstitial frees up after a second.
        return "{\"allAdEnableVersion\":" + version + ",\"enableInter\":" + on + ",\"enableReward\":" + on
                + ",\"enableNative\":" + on + ",\"enableBanner\":" + on
                + ",\"adGlobalIntervalEnabled\":" + global + ",\"adGlobalIntervalTime\":1000"
                + ",\"adInterIntervalEnabled\":" + inter + ",\"adInterIntervalTime\":1000}";
    }

    private Ads init(String body) throws Exception {
        // A null body makes the server answer 500, which the tests use as a failed fetch.
        config = body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
        Ads ads = new Ads();
        ads.initAds(activity);
        // Waits up to 100 rounds of a looper idle plus 50 ms, about 5 s, for postInitAds.
        for (int i = 0; i < 100 && !ads.inited; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ads.inited);
        return ads;
    }

    private String on(Ads ads) {
        // Asking for the large banner first makes largeShown tell whether the base class passed
        // the request on.
        ads.showLagerEnableBanner(false, 0);
        return (ads.hasInterstitial(activity) ? "inter " : "") + (ads.hasRewardVideo(activity, "x") ? "reward " : "")
                + (ads.hasNativeForEnable("x") ? "native " : "") + (ads.hasRewardVideo(activity) ? "reward1 " : "")
                + (ads.largeShown ? "large" : "");
    }

    @Test
    public void switchesComeFromSavedConfigAndAreOnWhenNothingWasStored() throws Exception {
        String all = "inter reward native reward1 large";
        // With nothing stored, a 500 or an unparseable body leaves every ad available.
        assertEquals(all, on(init(null)));
        assertEquals(all, on(init("not json")));
        assertEquals("", on(init(cfg(117, false, false, false))));
        // Version 117 stores the all-ad flag as true, and the saved switches stay off when the
        // next fetch fails.
        assertTrue(SpfAd.readBooleanValue(activity, SpfAd.KEY_ALL_AD_ENABLE, false));
        assertEquals("", on(init(null)));

        // With version 116 the stored flag turns false. Only the one-argument reward check and the
        // large banner remain, even though every switch is on.
        assertEquals("reward1 large", on(init(cfg(116, true, false, false))));
        assertFalse(SpfAd.readBooleanValue(activity, SpfAd.KEY_ALL_AD_ENABLE, true));
    }

    @Test
    public void intervalsBlockInterstitialsUntilTheyPass() throws Exception {
        Ads global = init(cfg(117, true, true, false));
        // With only the global interval on, showing a reward video blocks interstitials but not
        // further reward videos.
        global.showRewardVideo(activity, "x");
        assertFalse(global.hasInterstitial(activity));
        assertTrue(global.hasRewardVideo(activity, "x"));

        Ads inter = init(cfg(117, true, false, true));
        // The interstitial interval alone ignores reward shows and starts only when an
        // interstitial is shown.
        inter.showRewardVideo(activity, "x");
        assertTrue(inter.hasInterstitial(activity));
        inter.showInterstitial(activity, "x");
        assertFalse(inter.hasInterstitial(activity));
        // 1100 ms outlasts both 1000 ms intervals.
        Thread.sleep(1100);
        assertTrue(inter.hasInterstitial(activity) && global.hasInterstitial(activity));
    }

    @Test
    public void interceptReplacesIntervalAndChannelChecksButNotSwitches() throws Exception {
        StringBuilder asked = new StringBuilder();
        IAdsLogicIntercept intercept = new IAdsLogicIntercept() {
            public boolean isInterValid() { return true; }
            public boolean isRewardValid() { return false; }
            public boolean isRewardValid(String s) { asked.append(s); return false; }
        };
        Ads ads = init(cfg(117, true, true, true));
        ads.setAdsLogicIntercept(intercept);
        ads.showInterstitial(activity, "x");
        // The intercept's true overrides the interval started by the show just made.
        assertTrue(ads.hasInterstitial(activity));
        assertFalse(ads.hasRewardVideo(activity) || ads.hasRewardVideo(activity, "shop"));
        // The || reaches the second check only because the first returned false, and asked shows
        // that the placement string got to the intercept.
        assertEquals("shop", asked.toString());

        Ads off = init(cfg(117, false, false, false));
        off.setAdsLogicIntercept(intercept);
        // Switches still apply: with them off, the intercept's true is not enough.
        assertFalse(off.hasInterstitial(activity));
    }
}
