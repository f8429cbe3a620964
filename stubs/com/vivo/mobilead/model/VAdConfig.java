/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): SDK configuration holder. */
package com.vivo.mobilead.model;

/**
 * The stub init ignores this config, so media id and controller change nothing, unlike the vivo
 * SDK.
 */
public class VAdConfig {
    private final String mediaId;
    private final VCustomController customController;

    private VAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        customController = builder.customController;
    }

    public String getMediaId() {
        return mediaId;
    }

    public VCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private String mediaId;
        private VCustomController customController;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setCustomController(VCustomController customController) {
            this.customController = customController;
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(this);
        }
    }
}
