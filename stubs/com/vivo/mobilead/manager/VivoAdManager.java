/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): singleton that always reports init success later on the main thread. */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.StandIn;

public class VivoAdManager {
    private static VivoAdManager instance;

    public static synchronized VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        StandIn.post(callback::suceess);
    }
}
