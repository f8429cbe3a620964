/*
 * Runs the application's static SDK start-up against two mock servers on fixed ports: 8765 serves
 * the event config and 8766 serves the union SDK's token refresh and behaviour upload. initSdk
 * sends a token refresh and fetches the config, which supplies a week flag and a tk token. It
 * saves the week flag, and saves the token only when tk is non-empty. The union SDK is started
 * only when the week flag is false, and a failed fetch counts as a false flag. Results arrive
 * asynchronously, so tests poll static SDK fields and preferences while idling the main looper.
 */
package com.priletec.ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.example.feature_event.ZEventManager;
import com.example.feature_event.common.AdTypeEnum;
import com.example.feature_event.common.IEvent;
import com.example.feature_event.common.SpfAdAction;
import com.pelvenia.color.paint.cn.thirdparty.SPFUtils;
import com.valnetor.feature_vivo_event.bean.TokenSp;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class KKApplicationTest {

    /**
     * The token expected to stay in place when the config's tk is empty or the fetch fails.
     */
    private static final String DEFAULT_TOKEN = "YOUR_ACCESS_TOKEN";

    private final MockWebServer config = new MockWebServer();
    private final MockWebServer vivo = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static SDK fields survive between tests, so clearing them makes the wait on appId
        // meaningful.
        VivoUnionSDK.appId = null;
        VivoUnionSDK.privacyAgreed = false;
        ShadowLog.clear();
        vivo.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Refresh requests get code 10001 and every other request gets code 200.
                return new MockResponse().setBody(request.getPath().contains("refreshToken") ? "{\"code\":10001}" : "{\"code\":200}");
            }
        });
        // Ports are fixed, so a port that is already bound makes start() throw and fails setUp.
        config.start(8765);
        vivo.start(8766);
    }

    @After
    public void tearDown() throws Exception {
        config.shutdown();
        vivo.shutdown();
    }

    @Test
    public void initSdkRefreshesTokenStartsEventsStoresWeekConfigAndStartsUnionSdk() throws Exception {
        config.enqueue(new MockResponse().setBody("{\"tk\":\"remote-tk\",\"isopenweek\":false,\"iscIc\":false}"));
        KKApplication.initSdk();

        // The token refresh goes out first, as a query-string request, before the config file is
        // requested.
        assertEquals("/openapi/v1/oauth2/refreshToken?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"
                        + "&refresh_token=YOUR_REFRESH_TOKEN",
                vivo.takeRequest(5, SECONDS).getPath());
        assertEquals("/event_config.json", config.takeRequest(5, SECONDS).getPath());
        await(() -> VivoUnionSDK.appId != null);
        assertEquals("placeholder-app-id", VivoUnionSDK.appId);
        assertTrue(VivoUnionSDK.privacyAgreed);
        assertFalse(SPFUtils.getIsWeekOpen(app));
        assertEquals("remote-tk", TokenSp.getToken(app));
        // Event tracking starts with a logged name, app id and collector server.
        assertTrue(thinking().contains("init name=placeholder-olab-app appId=placeholder-olab-app-id server=https://collector.example/"));
    }

    @Test
    public void openWeekStoresFlagKeepsTokenAndLeavesUnionSdkOff() throws Exception {
        config.enqueue(new MockResponse().setBody("{\"tk\":\"\",\"isopenweek\":true}"));
        KKApplication.initSdk();

        await(() -> SPFUtils.getIsWeekOpen(app));
        // An event that must not happen cannot be waited for, so the test sleeps 200 ms and idles
        // once before checking that the union SDK stayed unstarted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(VivoUnionSDK.appId);
        assertEquals(DEFAULT_TOKEN, TokenSp.getToken(app));
    }

    @Test
    public void failedWeekFetchCountsAsClosedWeek() throws Exception {
        // The flag is preset to true, so the assertion below shows that the failed fetch wrote
        // false.
        SPFUtils.setIsWeekOpen(app, true);
        config.enqueue(new MockResponse().setResponseCode(500));
        KKApplication.initSdk();

        await(() -> VivoUnionSDK.appId != null);
        assertFalse(SPFUtils.getIsWeekOpen(app));
        assertEquals(DEFAULT_TOKEN, TokenSp.getToken(app));
    }

    @Test
    public void adEventReachesThinkingCountsAndVivoUpload() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        config.enqueue(new MockResponse().setBody("{\"tk\":\"remote-tk\",\"isopenweek\":false}"));
        KKApplication.initSdk();
        // Takes the token refresh off the queue, so the next takeRequest returns the upload.
        vivo.takeRequest(5, SECONDS);
        await(() -> VivoUnionSDK.appId != null);
        ShadowLog.clear();

        // One interstitial impression reaches the union upload, the local show counter and the
        // tracking logs.
        ZEventManager.instance.report(IEvent::onInterstitialImpression);

        RecordedRequest upload = vivo.takeRequest(5, SECONDS);
        HttpUrl url = upload.getRequestUrl();
        assertEquals("POST /openapi/v1/advertiser/behavior/upload", upload.getMethod() + " " + url.encodedPath());
        assertEquals("remote-tk", url.queryParameter("access_token"));
        // timestamp is 13 digits, the length of a millisecond epoch time, and nonce is 32
        // lowercase hex characters.
        assertTrue(url.queryParameter("timestamp").matches("\\d{13}") && url.queryParameter("nonce").matches("[0-9a-f]{32}"));
        JSONObject body = new JSONObject(upload.getBody().readUtf8());
        assertEquals(app.getPackageName(), body.getString("pkgName"));
        assertEquals("YOUR_DATA_SOURCE_ID", body.getString("srcId"));
        JSONObject data = body.getJSONArray("dataList").getJSONObject(0);
        // creativeId and dlrSrc are empty, hence the adjacent separators, and userId is the
        // Android ID set above.
        assertEquals("INTER_OPEN|||android-1", data.getString("cvType") + "|" + data.getString("creativeId")
                + "|" + data.getString("dlrSrc") + "|" + data.getString("userId"));
        assertTrue(SpfAdAction.getADShowNum(app, AdTypeEnum.INTER_OPEN) >= 1);
        assertTrue(thinking().containsAll(Arrays.asList("adShowCount action=kkad_inters_show",
                "show page=ad content=content action=impression args={\"ad_type\":\"inter\"}")));
    }

    private static List<String> thinking() {
        return ShadowLog.getLogsForTag("ThinkingManager").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Fails the test when the condition is still false after about five seconds of 50 ms polls.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
