/*
 * Fans each ad callback out to every registered IEvent: callers pass a method reference to report,
 * which applies it to each receiver in registration order. Receivers join through init, which
 * initialises each one first, or through setIngEvent, which adds it as it is.
 */
package com.example.feature_event;

import android.content.Context;

import com.example.feature_event.common.IEvent;
import com.example.feature_event.oLab.EventOLab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps the app's IEvents and hands each ad event to every one of them.
 */
public class ZEventManager {

    public static final ZEventManager instance = new ZEventManager();

    /**
     * The project's standard IEvents.
     */
    public static final List<IEvent> standardIEventList = new ArrayList<>(Collections.singletonList(new EventOLab()));

    /**
     * Copy-on-write, so report iterates a snapshot, and a receiver added meanwhile from another
     * thread neither breaks the loop nor receives that event.
     */
    private final List<IEvent> iEvents = new CopyOnWriteArrayList<>();

    public void init(Context context, IEvent[] events) {
        for (IEvent event : events) {
            event.internalInit(context);
            iEvents.add(event);
        }
    }

    /**
     * Adds without calling internalInit; an event added twice gets every report twice.
     */
    public void setIngEvent(IEvent event) {
        iEvents.add(event);
    }

    /**
     * For example report(IEvent::onInterstitialLoaded).
     */
    public void report(Consumer<IEvent> event) {
        for (IEvent iEvent : iEvents) {
            event.accept(iEvent);
        }
    }
}
