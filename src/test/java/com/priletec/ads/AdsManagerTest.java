/*
 * Checks the shared ad-manager singleton against a mock config server whose response enables every
 * ad format. start() builds a plain activity, calls initAds, and polls until the init-success
 * callback is logged. Tests then show interstitial, reward, banner and native units and assert on
 * view trees, availability checks, and log lines under the Unity and ThinkingManager tags. Because
 * the singleton outlives each test, reset() clears its white mode, listeners, intercept, toast
 * hook and banner auto-refresh both before and after every test.
 */
package com.priletec.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.example.feature_event.ZEventManager;
import com.example.feature_event.oLab.EventOLab;
import com.library.feature_ads_base.IAdsManagerBaseTest;
import com.library.feature_ads_base.SpfAd;
import com.pelvenia.color.paint.cn.R;
import com.pelvenia.color.paint.cn.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    static {
        // The event sink is installed once, when the class loads, before any test uses the ad
        // manager.
        ZEventManager.instance.setIngEvent(new EventOLab());
    }

    private final AdsManager ads = AdsManager.instance();
    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        ShadowLog.clear();
        // Every request gets the same body whatever its path, so the order in which the manager
        // fetches does not matter.
        server = IAdsManagerBaseTest.serve(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                return new MockResponse().setBody("{\"allAdEnableVersion\":117,\"enableInter\":true,"
                        + "\"enableReward\":true,\"enableNative\":true,\"enableBanner\":true}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        reset();
        server.shutdown();
    }

    private void reset() {
        ads.setIsWhite(false);
        ads.setAdsExternalInitListener(null);
        ads.setAdsLogicIntercept(null);
        ads.setHwToast(null);
        ads.setAutoShowNextBanner(false, 5);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so posted callbacks run. It returns the final check instead of failing itself.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static String log(String tag) {
        // Messages are joined with single spaces, so one contains() call can match consecutive
        // callbacks such as a show followed by a close.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining(" "));
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads.initAds(activity);
        assertTrue(waitFor(() -> log("Unity").contains("AdsManager.Callback(INIT_SUCCEED)")));
        idle();
    }

    private static void clickClose(View ad) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first descendant whose text is the close label. get(0) throws when there is
        // none.
        ad.findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void initAdsSavesConfigBuildsUnitsAndSendsInitSucceed() throws Exception {
        start();
        assertTrue(SpfAd.readBooleanValue(activity, SpfAd.KEY_INTER_ENABLE, false));
        // After init every unit is available, and the interstitial flag from the config has been
        // saved to preferences.
        assertTrue(ads.hasInterstitial(activity) && ads.hasRewardVideo(activity, "x") && ads.postHasNative());
    }

    @Test
    public void unityPlayerActivityListenerShowsSplashAndShowNativeOpensPopMain() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Launching the game screen starts the splash-ad screen, and this path logs no
        // INIT_SUCCEED, unlike start().
        assertTrue(waitFor(() -> shadowOf(game).peekNextStartedActivity() != null));
        assertEquals(SplashAdActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertFalse(log("Unity").contains("INIT_SUCCEED"));
        idle();

        // showNative returns an empty string and opens a popup with one native view in its
        // container. Reopening after a close reuses the same popup and container.
        assertEquals("", game.showNative());
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup container = pop.getContentView().findViewById(R.id.fl_native_container);
        assertTrue(pop.isShowing() && container.getChildCount() == 1);
        pop.getContentView().findViewById(R.id.close).performClick();
        assertFalse(pop.isShowing());
        game.showNative();
        idle();
        assertTrue(pop.isShowing() && container.getChildCount() == 1);
        clickClose(container);
        idle();
        assertFalse(pop.isShowing());
        // Closing through the ad's own button logs the close directly after the impression.
        assertTrue(log("Unity").contains("Callback(NATIVE_IMPRESSION) AdsManager.Callback(NATIVE_CLOSE)"));
    }

    @Test
    public void interstitialShowsReloadsAndReportsToUnityAndEvents() throws Exception {
        start();
        assertTrue(ads.hasInterstitial(activity));
        ads.showInterstitial(activity, "home");
        // Showing uses up the loaded interstitial. Once the looper runs, show and close are
        // reported, a show count is tracked, and a new unit is loaded again.
        assertFalse(ads.hasInterstitial(activity));
        idle();
        assertTrue(log("Unity").contains("Callback(INTERSTITIAL_SHOW) AdsManager.Callback(INTERSTITIAL_CLOSE)"));
        assertTrue(log("ThinkingManager").contains("adShowCount action=kkad_inters_show"));
        assertTrue(ads.hasInterstitial(activity));
    }

    @Test
    public void rewardFallsBackToBaseRewardsUnityAndListenerAndWhiteModeRewardsAtOnce() throws Exception {
        start();
        int[] errors = {0};
        // The toast hook counts its calls, and exactly one is expected while the shop placement is
        // shown.
        ads.setHwToast(() -> errors[0]++);
        assertTrue(ads.hasRewardVideo(activity, "shop"));
        ads.showRewardVideo(activity, "shop");
        assertFalse(ads.hasRewardVideo(activity, "shop"));
        assertEquals(1, errors[0]);
        idle();
        String rewarded = "AdsManager.Callback(REWARD_COMPLETE) AdsManager.Callback(USER_REWARD)";
        assertTrue(log("Unity").contains(rewarded));

        boolean[] heard = {false};
        // This listener is called only after the looper runs following the next show.
        ads.showRewardListener(activity, "any", () -> heard[0] = true);
        ads.setIsWhite(true);
        ShadowLog.clear();
        assertTrue(ads.hasRewardVideo(activity, "shop"));
        // In white mode the reward callbacks arrive at once, without idling, and match those of a
        // completed video.
        ads.showRewardVideo(activity, "shop");
        assertEquals(rewarded, log("Unity"));
        idle();
        assertTrue(heard[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rewardWithOnlyNamedPlacementsIsAvailableOnlyWhileOneIsLoaded() throws Exception {
        start();
        Field field = AdsManager.class.getDeclaredField("rewardMap");
        field.setAccessible(true);
        Map<String, Object> rewards = (Map<String, Object>) field.get(ads);
        // Moves the loaded base reward under the shop key so that only a named placement is
        // loaded. The finally block restores it because the singleton's map outlives this test.
        rewards.put("shop", rewards.remove("base"));
        try {
            assertTrue(ads.hasRewardVideo(activity));
            ads.showRewardVideo(activity, "shop");
            // Showing the only named reward leaves none loaded, so the no-argument check turns
            // false.
            assertFalse(ads.hasRewardVideo(activity));
        } finally {
            rewards.put("base", rewards.remove("shop"));
        }
    }

    @Test
    public void bannersAreShownRefreshedAndHidden() throws Exception {
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // With an interval of 2, the banner view is unchanged after 1900 ms and replaced once 2100
        // ms have passed.
        ads.setAutoShowNextBanner(true, 2);
        ads.showBanner(activity, true);
        ads.showLagerEnableBanner(false, 0);
        idle();
        // The two banner containers are appended to the content view in call order, after its
        // existing children.
        ViewGroup banner = (ViewGroup) content.getChildAt(before);
        ViewGroup large = (ViewGroup) content.getChildAt(before + 1);
        View first = banner.getChildAt(0);
        assertTrue(first != null && large.getChildCount() == 1 && log("Unity").contains("BANNER_IMPRESSION"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertSame(first, banner.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(banner.getChildAt(0) != null && banner.getChildAt(0) != first);

        // Hiding empties both containers at once.
        ads.hideBanner();
        assertEquals(0, banner.getChildCount() + large.getChildCount());
    }

    @Test
    public void nativesShowHideAndCloseInTheirParent() throws Exception {
        start();
        FrameLayout parent = new FrameLayout(activity), offScreen = new FrameLayout(activity);
        activity.setContentView(parent);
        assertTrue(ads.postHasNative("any"));
        ads.postShowNative("any", offScreen, () -> {});
        // The show into a detached layout places nothing and does not use up the loaded native.
        // The attached parent then receives it, after which none is loaded.
        ads.postShowNative("any", parent, () -> {});
        View ad = parent.getChildAt(0);
        assertTrue(ad != null && offScreen.getChildCount() == 0 && !ads.postHasNative("any"));
        // Hiding detaches the view, and a replacement loads once the looper runs.
        ads.postHideNative("any");
        assertNull(ad.getParent());
        idle();
        assertTrue(ads.postHasNative("any"));

        boolean[] closed = {false};
        assertTrue(ads.postHasSmallNative("any"));
        // The small native takes a null placement. Its close control removes it from the parent
        // and runs the callback.
        ads.postShowSmallNative(null, parent, () -> closed[0] = true);
        clickClose(parent);
        assertTrue(closed[0] && parent.getChildCount() == 0);
        idle();
        assertTrue(ads.postHasSmallNative("any"));
    }
}
