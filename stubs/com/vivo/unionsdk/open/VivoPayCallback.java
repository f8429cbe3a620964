/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): payment result callback. */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
