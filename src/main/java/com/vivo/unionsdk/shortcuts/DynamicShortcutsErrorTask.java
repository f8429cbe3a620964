/*
 * Reports a failed dynamic shortcuts data request: the task logs the failed response, tells the
 * loader's owner of the error, then passes status -6 to the loader's callback if one is set.
 */
package com.vivo.unionsdk.shortcuts;

import com.vivo.unionsdk.model.ShortcutsDataResponse;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

class DynamicShortcutsErrorTask extends SafetyTask {

    final DynamicShortcutsLoader loader;
    final ShortcutsDataResponse response;

    DynamicShortcutsErrorTask(DynamicShortcutsLoader loader, ShortcutsDataResponse response) {
        this.loader = loader;
        this.response = response;
    }

    @Override public void doTask() {
        LOG.e("UnionManager", "getDynamicShortcutsData requestDatas error :" + response.toString());
        loader.owner.onDataRequestError(loader.response);

        DynamicShortcutsCallback callback = loader.callback;
        // The callback may be null, and then only the log entry and the owner notification take
        // place.
        if (callback != null) {
            callback.onDynamicShortcutsStatus(-6);
        }
    }
}
