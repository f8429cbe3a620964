/** Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): shortcuts status callback. */
package com.vivo.unionsdk.open;

public interface DynamicShortcutsCallback {
    void onDynamicShortcutsStatus(int status);
}
