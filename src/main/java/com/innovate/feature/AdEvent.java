package com.innovate.feature;

import com.example.feature_event.ZEventManager;
import com.example.feature_event.common.IEvent;
import com.priletec.ads.AdsCallbackCenter;

import java.util.function.Consumer;

/**
 * Tells one ad event both to Unity and to the event managers.
 */
class AdEvent {

    static void send(String state, Consumer<IEvent> event) {
        AdsCallbackCenter.sendMessageToEngine(state);
        ZEventManager.instance.report(event);
    }
}
