/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): account sign-in callback. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String token, String openid, String packageName);

    void onVivoAccountLogout(int resultCode);

    void onVivoAccountLoginCancel();
}
