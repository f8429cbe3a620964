/*
 * Mutable holder for two strings and three boolean switches; the booleans read false until their
 * setters are called.
 */
package com.valnetor.feature_vivo_event.bean;

/**
 * 上报关键数据
 */
public class WeekBean {



    private  String tk;

    private  String  iC;

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    public String getiC() {
        return iC;
    }

    public void setiC(String iC) {
        this.iC = iC;
    }

    public boolean isIscIc() {
        return iscIc;
    }

    public void setIscIc(boolean iscIc) {
        this.iscIc = iscIc;
    }

    /**
     * Fields sit between their accessors, and the boolean getters use the is prefix, so
     * isopenBlack is read through isIsopenBlack.
     */
    private boolean iscIc;

    public boolean isIsopenBlack() {
        return isopenBlack;
    }

    public void setIsopenBlack(boolean isopenBlack) {
        this.isopenBlack = isopenBlack;
    }

    private  boolean  isopenBlack;

    public boolean isIsopenweek() {
        return isopenweek;
    }

    public void setIsopenweek(boolean isopenweek) {
        this.isopenweek = isopenweek;
    }

    private  boolean isopenweek;

}
