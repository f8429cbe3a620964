package com.valnetor.feature_vivo_event.bean;

/**
 * vivo's answer to a behaviour upload.
 */
public class VivoResultBean {

    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "VivoResultBean{code=" + code + "}";
    }
}
