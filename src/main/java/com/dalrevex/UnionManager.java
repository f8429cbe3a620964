/*
 * Connects the app's login, payment and order callbacks to the union SDK and adds an age and time
 * gate before login counts as successful. Login registers an account callback and then starts
 * login; a successful login runs toRealName, whose verdict decides whether the caller gets
 * success, success after a notice, or failure plus a dialog that ends the process. Payment parses
 * the JSON in extInfo into an OrderBean with getVivoPay, builds signed pay info and returns the
 * outcome to the caller as a JSON status string. Missed orders from the SDK go to the caller first
 * and are then reported complete as a batch.
 */
package com.dalrevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.bean.OrderBean;
import com.example.feature_vivo.R;
import com.library.feature_ads_base.ISocialOp;
import com.library.feature_ads_base.util.UtilLog;
import com.util.ToolsUtil;
import com.util.VivoSign;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class UnionManager extends ISocialOp {


    /**
     * Created eagerly, so every caller of getInstance shares this one object.
     */
    private static final UnionManager instance = new UnionManager();

    public static UnionManager getInstance() {
        return instance;
    }

    @Override
    public void initApplicationSdk(Context context) {
        String vivoAppId = context.getString(R.string.app_id);
        VivoUnionSDK.initSdk(context, vivoAppId, false);
        // Privacy consent is signalled right after init, with no check here.
        VivoUnionSDK.onPrivacyAgreed(context);
    }

    @Override
    public void initActivitySdk(Context activity) {
    }

    @Override
    public void logIn(Context context, ILogInCallBack logInCallBack) {
        // A non-Activity context returns without calling logInCallBack, so the caller never gets a
        // result.
        if (!(context instanceof Activity)) return;
        // The account callback is registered before login is started, so it is in place when the
        // login result arrives.
        VivoUnionSDK.registerAccountCallback((Activity) context, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String token, String openid, String packageName) {
                UtilLog.printLog("onVivoAccountLogin==" + token + "==" + openid + "==" + packageName);
                // Login success is held back until the real-name check gives its verdict.
                toRealName((Activity) context, new RealInfoListener() {
                    @Override
                    public void Success() {
                        logInCallBack.onSuc("vivo", token, openid);
                    }

                    @Override
                    public void Error(String msg) {
                        // An Error verdict shows a dialog that cannot be cancelled and whose
                        // button exits the process, shows a toast and reports failure as "cancel".
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(msg);
                        builder.setCancelable(false);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        });
                        builder.show();
                        Toast.makeText(context, "该账号未实名认证，请前往用户中心实名认证", Toast.LENGTH_LONG).show();
                        logInCallBack.onFailed("cancel");
                    }

                    @Override
                    public void Tip(String msg) {
                        // A Tip verdict shows a notice the user can dismiss and still reports a
                        // successful login.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(msg);
                        builder.setCancelable(false);
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        logInCallBack.onSuc("vivo", token, openid);
                    }
                });

                // The missed-order lookup starts at once, while the real-name check is still
                // running.
                VivoUnionSDK.queryMissOrderResult(openid);
            }

            @Override
            public void onVivoAccountLogout(int resultCode) {
                UtilLog.printLog("onVivoAccountLogout==" + resultCode);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                UtilLog.printLog("onVivoAccountLoginCancel==");
                // A cancelled login reports the same "cancel" string as a real-name error, so the
                // caller cannot tell them apart.
                logInCallBack.onFailed("cancel");
            }
        });
        VivoUnionSDK.login((Activity) context);
    }

    @Override
    public void onResume(Activity activity) {

    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy(Context context) {
        if (!(context instanceof Activity)) return;
        ToolsUtil.Log("UnionManager onDestroy 调用 ");
        // Confirming the exit dialog ends the process; cancelling it keeps the app running.
        VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });
    }


    @Override
    public void startPay(Context context, String extInfo, IPayCallback iPayCallback) {
        // Any exception from parsing, signing or starting payment is logged and swallowed. In that
        // case iPayCallback is never called, and it is also not called for a non-Activity context.
        try {
            if (!(context instanceof Activity)) return;
            toPay(context, extInfo, iPayCallback);
        } catch (Exception e) {
            ToolsUtil.LogError(e.getMessage());
        }
    }

    @Override
    public void queryMissOrder(Context context, IQueryMissOrderCallback callback) {
        // This method needs an Application context, unlike the others, which need an Activity;
        // with any other context no handler is registered.
        if (!(context instanceof Application)) return;
        VivoUnionSDK.registerMissOrderEventHandler(context, orderList -> {
            // An empty list is ignored, so the callback is not called.
            if (!orderList.isEmpty()) {
                // Both lists are filled in the same order. The caller gets the order numbers and
                // the transaction numbers are reported complete.
                List<String> cpOrderNumberList = new ArrayList<>(orderList.size());
                ArrayList<String> transNoList = new ArrayList<>(orderList.size());
                for (int i = 0; i < orderList.size(); i++) {
                    OrderResultInfo orderResultInfo = orderList.get(i);
                    cpOrderNumberList.add(orderResultInfo.getCpOrderNumber());
                    transNoList.add(orderResultInfo.getTransNo());
                }
                callback.onSuc(cpOrderNumberList);
                UnionManager.this.reportOrder(transNoList);

            }
        });
    }

    /**
     * The caller must pass an Activity, because the context is cast for payV2.
     */
    private static void toPay(Context context, String extInfo, IPayCallback iPayCallback) {
        OrderBean orderBean = getVivoPay(extInfo);
        if (orderBean != null) {
            VivoPayInfo vivoPayInfo =
                    VivoSign.createPayInfo(context, orderBean);
            VivoUnionSDK.payV2(
                    (Activity) context, vivoPayInfo, (i, orderResultInfo) -> {
                        ToolsUtil.Log("onVivoPayResult: " + orderResultInfo.getTransNo());
                        ToolsUtil.Log("CpOrderNumber: " + orderBean.getCpOrderNumber() + " i = " + i);
                        String result = "";
                        // Any code other than 0 gives status "-1". For example, i = -100 gives
                        // {"status":"-1","reason":"result code unknown"}, while i = 0 puts the
                        // transaction number in "reason".
                        if (i == 0) {
                            //支付成功，orderResultInfo返回订单号信息
                            result = String.format("{\"status\":\"%s\",\"reason\":\"%s\"}", "0", orderResultInfo.getTransNo());
                        } else if (i == -1) {
                            result = String.format("{\"status\":\"%s\",\"reason\":\"%s\"}", "-1", "user cancel");
                        } else if (i == -100) {
                            result = String.format("{\"status\":\"%s\",\"reason\":\"%s\"}", "-1", "result code unknown");
                        } else {
                            result = String.format("{\"status\":\"%s\",\"reason\":\"%s\"}", "-1", "failed");
                        }
                        iPayCallback.onPayResult(result);
                        UtilLog.printLog("Unity==vivo==pay", result);
                    });
        } else {
            // When parsing fails, the failure is reported right away, without starting any
            // payment.
            String result = String.format("{\"status\":\"%s\",\"reason\":\"%s\"}", "-1", "orderBean can't be null");
            iPayCallback.onPayResult(result);
        }
    }

    /**
     * The keys itemName, itemDesc, itemPrice (an int), orderId and userId are all required. If any
     * is missing or has the wrong type, the error is logged and null is returned. The price is
     * passed on as text, so 600 becomes "600".
     */
    public static OrderBean getVivoPay(String extInfo) {
        try {
            JSONObject jsonObject = new JSONObject(extInfo);
            String itemName = jsonObject.getString("itemName");
            String itemDesc = jsonObject.getString("itemDesc");
            int itemPrice = jsonObject.getInt("itemPrice");
            String orderId = jsonObject.getString("orderId");

            String notifyUrl = "http://ttt";
            String userId = jsonObject.getString("userId");
            return new OrderBean(orderId, "", notifyUrl, itemPrice + "", itemName, itemDesc, null, userId);
        } catch (Exception e) {
            ToolsUtil.LogError(e.getMessage());
        }
        return null;
    }

    @Override
    public void createWonderFulIcon(Activity activity, int gravity, int offsetX, int offsetY, int wonderFulColor, int ChangeAlterMinute) {
    }

    /**
     * 批量上报订单
     */
    private void reportOrder(List<String> transNoList) {
        // The batch report passes true, and the single report below passes false.
        VivoUnionSDK.reportOrderComplete(transNoList, true);
    }


    /**
     * 上报单个订单
     */
    @Override
    public void reportOrder(String transNo) {
        // The single number is wrapped in a one-element list so it goes through the same SDK call.
        List<String> transNoList = new ArrayList<>(1);
        transNoList.add(transNo);
        VivoUnionSDK.reportOrderComplete(transNoList, false);
    }


    /**
     * Every branch of toRealName calls exactly one of these methods once.
     */
    public interface RealInfoListener {
        void Success();

        void Error(String msg);

        void Tip(String msg);
    }

    public static void toRealName(Activity activity, RealInfoListener realInfoListener) {
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            /**
             * 获取实名信息成功回调
             * @param isRealName 用户是否通过实名认证
             * @param age 用户年龄
             */
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                // An unverified account is rejected whatever its age.
                if (!isRealName) {
                    realInfoListener.Error("该账号未实名认证，请前往用户中心实名认证");
                    return;
                }
                // For example, age 18 or more succeeds, age 15 gets the two-hour notice, and age
                // 12 or less falls through to the hour check.
                if (age >= 18) {
                    realInfoListener.Success();
                    return;
                } else if (age > 12) {
                    realInfoListener.Tip("未成年用户累计登录游戏时长达2个小时后强制下线!");
                } else {
                    Date date = new Date();
                    // "HH" gives a 24-hour value in the device's default time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
                    String nowHour = dateFormat.format(date);
                    int hour = Integer.parseInt(nowHour);//当前小时

                    // Only hours 9 to 20 are allowed. At 20:59 a child gets a notice, but at 21:00
                    // or 08:00 the child gets an Error, which ends the process.
                    if (hour < 21 && hour > 8) {
                        realInfoListener.Tip("帐号累计登录游戏时长达1个小时后，将被强制下线");
                    } else {

                        realInfoListener.Error("该时间段，禁止使用游戏");
                    }

                }
            }

            /**
             * 获取实名信息失败回调
             */
            @Override
            public void onGetRealNameInfoFailed() {
                // A failed lookup counts as unverified, so login is refused the same way.
                realInfoListener.Error("该账号未实名认证，请前往用户中心实名认证");
            }
        });
    }
}
