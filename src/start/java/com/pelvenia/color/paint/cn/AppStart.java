/*
 * Drives one end-to-end run inside a single Robolectric test. A local file server answers the
 * app's HTTP requests, and each screen is built from the Intent the previous one started. Between
 * steps the main looper is advanced in real time, so posted tasks and worker threads both finish.
 * Nothing is asserted: output goes to standard out, and a view or popup that never appeared stops
 * the run with an exception.
 */
package com.pelvenia.color.paint.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priletec.ads.SplashAdActivity;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: runs the app as a phone would, under Robolectric. It serves the stand-in configs of
 * stubs/server on localhost:8765, then plays the host (starts the screens the app asks for) and the
 * person (agrees to the privacy popup, logs in to vivo as an adult), and prints what the screens
 * show and every message that reached Unity. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/server relative to the working directory,
            // so the run must start from the project root.
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath()).normalize();
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // An empty body answers 404 with length -1, which tells the server that no body
            // follows. An existing but empty file therefore answers 404 too.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The finally block frees port 8765 even when the run throws.
        try {
            run();
        } finally {
            server.stop(0);
        }
    }

    private void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runLooper(1);
        // The splash's privacy popup is taken as the application's latest PopupWindow; if none was
        // shown, pop is null.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popView = pop.getContentView();
        System.out.println("== Privacy consent popup (showing: " + pop.isShowing() + ")");
        System.out.println(text(popView, R.id.tv_title));
        System.out.println(text(popView, R.id.tv_content));
        System.out.println(text(popView, R.id.tv_app_author));
        System.out.println("[" + text(popView, R.id.btn_allow) + "]  [" + text(popView, R.id.tv_reject) + "]");

        System.out.println("== The person taps " + text(popView, R.id.btn_allow));
        popView.findViewById(R.id.btn_allow).performClick();
        // The Intent the splash started is passed on, so the game screen gets its extras.
        Intent main = shadowOf(splash).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, main).setup().get();
        runLooper(3);
        ViewGroup unityRoot = game.findViewById(R.id.unity_root);
        System.out.println("== Game screen: " + game.getClass().getSimpleName() + ", unity_root holds "
                + unityRoot.getChildAt(0).getClass().getSimpleName());

        // A null accountCallback means no login was requested, so the login step is skipped.
        if (VivoUnionSDK.accountCallback != null) {
            System.out.println("== vivo login screen: the person logs in, real-named, age 25");
            VivoUnionSDK.accountCallback.onVivoAccountLogin("token", "openid", game.getPackageName());
            VivoUnionSDK.realNameCallback.onGetRealNameInfoSucc(true, 25);
        }

        Intent splashAd = shadowOf(game).getNextStartedActivity();
        // Only a started SplashAdActivity is followed; any other next screen, or none, skips the
        // ad step.
        if (splashAd != null && SplashAdActivity.class.getName().equals(splashAd.getComponent().getClassName())) {
            Activity ad = Robolectric.buildActivity(SplashAdActivity.class, splashAd).setup().get();
            runLooper(1);
            // Id 0 makes text return the first non-empty TextView text under the ad container.
            System.out.println("== Splash ad screen shows: " + text(ad.findViewById(R.id.container_splash_ad_view), 0));
            // Four more seconds let the ad run out before the run checks whether it finished.
            runLooper(4);
            System.out.println("== Splash ad finished: " + ad.isFinishing());
        }

        System.out.println("== Messages that reached Unity:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
    }

    /** Lets the main looper run for about this many seconds, while the app's worker threads answer. */
    private static void runLooper(int seconds) throws InterruptedException {
        // Each step moves the looper's clock 100 ms and also sleeps 100 ms of real time, so
        // runLooper(3) takes 30 steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The text of the view with this id under root (0: the first TextView found). */
    private static String text(View root, int id) {
        // A nonzero id must name a TextView under root, or the lookup or the cast throws.
        if (id != 0) {
            return String.valueOf(((TextView) root.findViewById(id)).getText());
        }
        if (root instanceof TextView) {
            return String.valueOf(((TextView) root).getText());
        }
        // Children are searched depth first in order, skipping any whose text is empty. A root
        // that is itself a TextView is returned even when its text is empty.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = text(((ViewGroup) root).getChildAt(i), 0);
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }
}
