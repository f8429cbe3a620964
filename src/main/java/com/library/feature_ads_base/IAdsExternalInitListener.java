package com.library.feature_ads_base;

/**
 * 渠道或者外部回调
 * 通知外部广告初始化情况
 */
public interface IAdsExternalInitListener {

    /**
     * 初始化成功
     */
    void onInitSuc();

    /**
     * 初始化失败
     */
    void onInitFailed();
}
