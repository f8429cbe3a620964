/**
 * Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): shortcuts loader
 * whose failed request is handed to DynamicShortcutsErrorTask on the main thread.
 */
package com.vivo.unionsdk.shortcuts;

import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.model.ShortcutsDataResponse;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;

public class DynamicShortcutsLoader {

    public interface Owner {
        void onDataRequestError(ShortcutsDataResponse response);
    }

    final Owner owner;
    final DynamicShortcutsCallback callback;
    ShortcutsDataResponse response;

    public DynamicShortcutsLoader(Owner owner, DynamicShortcutsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onRequestFailed(ShortcutsDataResponse response) {
        this.response = response;
        new Handler(Looper.getMainLooper()).post(new DynamicShortcutsErrorTask(this, response));
    }
}
