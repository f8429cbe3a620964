/*
 * Mutable holder for a single string value with a plain getter and setter.
 */
package com.valnetor.feature_vivo_event.bean;

public class TkBean {

    private String tk;


    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }
}
