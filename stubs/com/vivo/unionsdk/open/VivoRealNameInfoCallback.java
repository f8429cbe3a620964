/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): real-name query callback. */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
