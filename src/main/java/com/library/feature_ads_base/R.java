package com.library.feature_ads_base;

@SuppressWarnings("ALL")
public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int remote_config_url = 2131755170;

        public static final int event_config_url = 2131755067;
    }
}
