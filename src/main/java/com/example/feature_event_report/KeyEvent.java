package com.example.feature_event_report;

public class KeyEvent {

    /**
     * Hears each key event that ZEventReportManager reports.
     */
    public interface EventReportEventListener {
        void report(String eventName, String paramAdId, String paramAdSource);
    }
}
