/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): a shortcuts request's answer. */
package com.vivo.unionsdk.model;

public class ShortcutsDataResponse {

    private final int code;
    private final String msg;

    public ShortcutsDataResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ShortcutsDataResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
