/*
 * Starts the splash ad: fetchSplashAd first reports the request to the engine and every IEvent,
 * then opens SplashAdActivity; each call opens another.
 */
package com.innovate.feature;

import android.app.Activity;
import android.content.Intent;

import com.example.feature_event.common.IEvent;
import com.priletec.ads.AdsState;
import com.priletec.ads.SplashAdActivity;

/**
 * The splash ad runs in SplashAdActivity, which reads its own id.
 */
public class Splash {

    private final Activity activity;

    public Splash(Activity activity) {
        this.activity = activity;
    }

    public void fetchSplashAd() {
        AdEvent.send(AdsState.SPLASH_REQUEST, IEvent::onSplashTrigger);
        activity.startActivity(new Intent(activity, SplashAdActivity.class));
    }
}
