/*
 * Plain data record whose public fields Gson fills by name; fields absent from the JSON keep Java
 * defaults, false, 0 or null.
 */
package com.library.feature_ads_base.bean;

/**
 * The remote ad config as Gson reads it from remote_config_url.
 */
public class BeanAdConfig<T> {

    public String ignoredMistakeCountry;
    public int allAdEnableVersion;

    public boolean enableInter;
    public boolean enableReward;
    public boolean enableNative;
    public boolean enableBanner;

    public boolean adGlobalIntervalEnabled;
    public long adGlobalIntervalTime;
    public boolean adInterIntervalEnabled;
    public long adInterIntervalTime;

    public int step;
    public int ectr;
    public String nativeIdList;
    public boolean control;
    public String rewardId;
    public String nativeClickShowList;
    public int nativeIntervalTime;

    /**
     * Lists only the version and the four enable flags, not the interval, native or reward
     * settings.
     */
    @Override
    public String toString() {
        return "BeanAdConfig{allAdEnableVersion=" + allAdEnableVersion + ", enableInter=" + enableInter
                + ", enableReward=" + enableReward + ", enableNative=" + enableNative
                + ", enableBanner=" + enableBanner + "}";
    }
}
