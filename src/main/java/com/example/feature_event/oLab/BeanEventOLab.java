/*
 * Value holder for one event: the constructors chain from one to four arguments, each setting one
 * more field, and no field has a setter, so an event is fixed at construction.
 */
package com.example.feature_event.oLab;

import org.json.JSONObject;

/**
 * One event for EventOLab.reportEvent: the report flag picks the ThinkingManager call.
 */
public class BeanEventOLab {

    private final String reportFlag;
    /**
     * Stays null when built with the one-argument constructor.
     */
    private String action;
    /**
     * False unless the four-argument constructor sets it.
     */
    private boolean status;
    /**
     * Null unless the three- or four-argument constructor is used.
     */
    private JSONObject jsonObject;

    public BeanEventOLab(String reportFlag) {
        this.reportFlag = reportFlag;
    }

    public BeanEventOLab(String reportFlag, String action) {
        this(reportFlag);
        this.action = action;
    }

    public BeanEventOLab(String reportFlag, String action, JSONObject jsonObject) {
        this(reportFlag, action);
        this.jsonObject = jsonObject;
    }

    public BeanEventOLab(String reportFlag, String action, boolean status, JSONObject jsonObject) {
        this(reportFlag, action, jsonObject);
        this.status = status;
    }

    public String getReportFlag() {
        return reportFlag;
    }

    public String getAction() {
        return action;
    }

    public boolean isStatus() {
        return status;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
