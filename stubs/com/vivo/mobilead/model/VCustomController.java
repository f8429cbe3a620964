/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): privacy/capability answers supplied by the app. */
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanPersonalRecommend();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanUseImsi();

    public abstract String getOaid();
}
