/**
 * Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here): login, the
 * real-name answer and the exit choice are a person's, so the callbacks are only kept in public
 * fields for a run to answer; payment always answers unpaid.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each call in public static fields rather than contacting any service: login only counts
 * requests, payV2 always posts PAY_FAILED on the main looper, and queryMissOrderResult posts a
 * copy of missOrders to the registered handler, which reportOrderComplete shrinks by transaction
 * number.
 */
public class VivoUnionSDK {

    public static final int PAY_FAILED = -2;

    public static String appId;
    public static boolean privacyAgreed;
    public static VivoAccountCallback accountCallback;
    public static int loginRequests;
    public static VivoRealNameInfoCallback realNameCallback;
    public static MissOrderEventHandler missOrderHandler;
    public static final List<OrderResultInfo> missOrders = new ArrayList<>();
    public static final List<String> completedOrders = new ArrayList<>();
    public static VivoPayCallback payCallback;
    public static VivoExitCallback exitCallback;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        VivoUnionSDK.appId = appId;
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        loginRequests++;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        realNameCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        MissOrderEventHandler handler = missOrderHandler;
        if (handler == null) return;
        List<OrderResultInfo> copy = new ArrayList<>(missOrders);
        new Handler(Looper.getMainLooper()).post(() -> handler.process(copy));
    }

    public static void reportOrderComplete(List<String> transNos, boolean batch) {
        missOrders.removeIf(order -> transNos.contains(order.getTransNo()));
        completedOrders.addAll(transNos);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        payCallback = callback;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onVivoPayResult(PAY_FAILED, new OrderResultInfo(payInfo.getCpOrderNo(), "")));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }
}
