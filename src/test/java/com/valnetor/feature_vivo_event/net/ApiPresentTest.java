/*
 * Robolectric tests for token refresh and for how ApiCallback routes a Retrofit call's outcome,
 * run against a MockWebServer. Setup seeds TokenSp with old tokens and clears the log. Each test
 * enqueues canned responses before it makes the call. Replies come back off the test thread, so
 * checks poll through await, which idles the main looper between tries so that work posted there
 * can run.
 */
package com.valnetor.feature_vivo_event.net;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valnetor.feature_vivo_event.bean.TokenBean;
import com.valnetor.feature_vivo_event.bean.TokenSp;
import com.valnetor.feature_vivo_event.net.channel.vivo.VivoApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiPresentTest {

    /**
     * Started on fixed port 8766 in setUp. The requests made by ApiPresent and VivoApi are
     * expected to arrive here. JUnit makes a fresh instance for each test, so each test starts its
     * own server.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The old values let the first test see which refresh token is sent, and let the second
        // test see that nothing was overwritten.
        TokenSp.setToken(app, "old-at");
        TokenSp.setReToken(app, "old-re");
        ShadowLog.clear();
        server.start(8766);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void refreshStoresNewTokensOnCode200() throws Exception {
        // No status is set, so the HTTP status is 200 and the body code 200 is the success case.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"access_token\":\"new-at\",\"refresh_token\":\"new-re\"}}"));
        ApiPresent.INSTANCE.refreshToken(app);

        // The request must carry the stored refresh token as a query parameter. takeRequest waits
        // up to 5 s.
        assertEquals("old-re", server.takeRequest(5, SECONDS).getRequestUrl().queryParameter("refresh_token"));
        // The new tokens are stored asynchronously, so the test polls until both match.
        await(() -> "new-at new-re".equals(TokenSp.getToken(app) + " " + TokenSp.getReToken(app)));
    }

    @Test
    public void refreshKeepsTokensOnOtherCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"data\":{\"access_token\":\"new-at\",\"refresh_token\":\"new-re\"}}"));
        ApiPresent.INSTANCE.refreshToken(app);

        // This log line marks that the response was handled, so the check after it cannot run too
        // early.
        await(() -> ShadowLog.getLogsForTag("ads").stream().anyMatch(item -> item.msg.startsWith("vivo刷新token返回")));
        assertEquals("old-at old-re", TokenSp.getToken(app) + " " + TokenSp.getReToken(app));
    }

    @Test
    public void routesEachOutcomeToOneCallbackByStatus() throws Exception {
        // HTTP 200 with body code 10001 still goes to success: routing follows the HTTP status,
        // not the body code. 401 goes to unauthenticated, other 4xx to clientError, 5xx to
        // serverError, and 300 to unexpectedError.
        assertEquals("success 10001", call(new MockResponse().setBody("{\"code\":10001}")));
        assertEquals("unauthenticated 401", call(new MockResponse().setResponseCode(401)));
        assertEquals("clientError 404", call(new MockResponse().setResponseCode(404)));
        assertEquals("serverError 503", call(new MockResponse().setResponseCode(503)));
        assertEquals("unexpectedError", call(new MockResponse().setResponseCode(300)));
        // With the server down the connection fails with an IOException, which must end in
        // networkError. call skips enqueuing for null.
        server.shutdown();
        assertEquals("networkError", call(null));
    }

    private String call(MockResponse response) throws InterruptedException {
        if (response != null) {
            server.enqueue(response);
        }
        // Concurrent because callbacks may run on another thread than the one reading the queue.
        Queue<String> outcomes = new ConcurrentLinkedQueue<>();
        // Calls the Retrofit service directly with fixed arguments, bypassing ApiPresent, so only
        // the routing is tested.
        VivoApi.getApiService().refreshToken("id", "secret", "re").enqueue(new ApiCallback<TokenBean>() {
            // onComplete and error are not recorded, so the result names only the routed callback.
            public void onComplete() {
            }

            public void error(Response<?> r, Throwable t) {
            }

            public void networkError(IOException e) {
                outcomes.add("networkError");
            }

            public void clientError(Response<?> r) {
                outcomes.add("clientError " + r.code());
            }

            public void serverError(Response<?> r) {
                outcomes.add("serverError " + r.code());
            }

            public void unexpectedError(Throwable t) {
                outcomes.add("unexpectedError");
            }

            public void unauthenticated(Response<?> r) {
                outcomes.add("unauthenticated " + r.code());
            }

            public void success(Response<TokenBean> r) {
                outcomes.add("success " + r.body().getCode());
            }
        });
        await(() -> !outcomes.isEmpty());
        // The extra 100 ms lets a second callback arrive; it would be joined with a comma and fail
        // the equality check.
        Thread.sleep(100);
        return String.join(",", outcomes);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about 5 s. Each poll runs due main-looper tasks first.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition never became true.
        assertTrue(condition.getAsBoolean());
    }
}
