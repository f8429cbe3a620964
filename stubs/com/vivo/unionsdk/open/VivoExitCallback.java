/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): exit dialog callback. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
