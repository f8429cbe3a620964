/*
 * Gson fills code and the nested access and refresh tokens from the JSON reply. The class has no
 * setters, so a key missing from the reply leaves 0 or null.
 */
package com.valnetor.feature_vivo_event.bean;

/**
 * vivo's answer to a token refresh.
 */
public class TokenBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String access_token;
        private String refresh_token;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
