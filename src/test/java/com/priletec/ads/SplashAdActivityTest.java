/*
 * Robolectric tests of the splash ad flow. Setup has Splash fetch a splash ad from a bare host
 * activity and keeps the Intent it starts; each test then launches SplashAdActivity with that
 * Intent and checks when the activity finishes.
 */
package com.priletec.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.feature_vivo.R;
import com.innovate.feature.Splash;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private Intent intent;

    @Before
    public void fetchSplash() {
        ShadowLog.clear();
        // The host must be set up so that its shadow records the activity it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Splash(host).fetchSplashAd();
        intent = shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsAdInContainerAndFinishesOnTimeOver() {
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        // UnityPlayer.UnitySendMessage logs under tag "Unity" as object.method(message), so this
        // checks the first message sent to the game.
        assertEquals("AdsManager.Callback(SPLASH_REQUEST)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        // Runs the posted onAdReady and onAdShow. The onAdTimeOver posted 3000 ms after loadAd
        // stays queued because the clock has not moved.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.container_splash_ad_view);
        assertTrue(container.getVisibility() == View.VISIBLE && container.getChildCount() == 1);
        // Back must not finish the splash; only the time-over does.
        splash.onBackPressed();
        // At 2900 ms the 3000 ms time-over is still pending, and after 200 ms more (3100 ms) it
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesOnResumeAfterPause() {
        ActivityController<SplashAdActivity> controller =
                Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        // Pausing and then resuming counts as the user returning, and that finishes the splash.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
