/*
 * Lets the host override whether interstitial and reward ads are available.
 */
package com.library.feature_ads_base;

public interface IAdsLogicIntercept {

    /**
     * 插屏广告是否可用
     */
    boolean isInterValid();

    boolean isRewardValid();

    boolean isRewardValid(String placeName);

}
