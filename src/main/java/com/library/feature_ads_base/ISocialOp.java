/*
 * Abstract contract for a platform integration covering SDK setup, activity lifecycle forwarding,
 * login, payment and missed-order recovery. Setup is split into an application-context and an
 * activity-context step, and results arrive through the nested callback interfaces rather than
 * return values.
 */
package com.library.feature_ads_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class ISocialOp {

    public interface ILogInCallBack {
        void onSuc(String userId, String userName, String log);

        void onFailed(String msg);

    }

    public abstract void initApplicationSdk(Context applicationContext);

    public abstract void initActivitySdk(Context activityContext);

    public abstract void onDestroy(Context context);

    public abstract void onResume(Activity activity);

    /**
     * Reports through ILogInCallBack, either onSuc with user id, name and a log string, or
     * onFailed with a message.
     */
    public abstract void logIn(Context context, ILogInCallBack iLogInCallBack);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public interface IPayCallback {
        void onPayResult(String log);
    }

    public abstract void createWonderFulIcon(Activity activity, int width, int height, int top, int rightDis, int middleDis);

    public abstract void startPay(Context context, String payUrl, IPayCallback iPayCallback);

    public interface IQueryMissOrderCallback {
        void onSuc(List<String> orders);
    }

    public abstract void queryMissOrder(Context context, IQueryMissOrderCallback iQueryMissOrderCallback);

    public abstract void reportOrder(String orderInfo);
}
