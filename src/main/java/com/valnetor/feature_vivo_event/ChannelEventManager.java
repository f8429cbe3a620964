/*
 * Turns one key event into a single conversion record and hands it, as Gson JSON, to ApiPresent
 * for upload with the stored token. init must run first: it keeps the Context that setRemoteTk and
 * Activation both read, and it starts a token refresh.
 */
package com.valnetor.feature_vivo_event;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valnetor.feature_vivo_event.bean.TokenSp;
import com.valnetor.feature_vivo_event.bean.UserInfoBean;
import com.valnetor.feature_vivo_event.net.ApiPresent;
import com.valnetor.feature_vivo_event.net.URLConfig;

import java.util.Collections;
import java.util.UUID;

/**
 * vivo conversion upload: each key event becomes one behaviour record.
 */
public class ChannelEventManager {

    public static final ChannelEventManager instance = new ChannelEventManager();

    private Context context;

    public void init(Context context) {
        this.context = context;
        ApiPresent.INSTANCE.refreshToken(context);
    }

    public void setRemoteTk(String tk) {
        TokenSp.setToken(context, tk);
    }

    public void Activation(String eventName, String paramAdId, String paramAdSource) {
        UserInfoBean.DataListBean data = new UserInfoBean.DataListBean();
        data.setCvType(eventName);
        data.setCvTime(System.currentTimeMillis());
        data.setCreativeId(paramAdId);
        data.setDlrSrc(paramAdSource);
        // The user id is the device's ANDROID_ID secure setting, so records from one device share
        // it.
        data.setUserId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setPkgName(context.getPackageName());
        userInfo.setSrcId(URLConfig.VIVO_DID);
        userInfo.setDataList(Collections.singletonList(data));

        // Each upload sends the current time in milliseconds as a string and a new nonce, which is
        // a random UUID with its four dashes stripped, leaving 32 hex characters.
        ApiPresent.INSTANCE.uploadViVoUserInfo(context, TokenSp.getToken(context),
                String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString().replace("-", ""),
                "", new Gson().toJson(userInfo));
    }
}
