/*
 * Bridges a QQ login: qqLoginIn stores the listener in a static field and opens QQLogInActivity,
 * and disposeResult later hands the result to that stored listener.
 */
package com.pelvenia.color.paint.cn.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class QQUtil {

    /**
     * Kept from qqLoginIn until QQLogInActivity hands back its result.
     */
    private static QQLogInListener sLogInListener;

    public static void qqLoginIn(Activity activity, QQLogInListener listener) {
        // A second login replaces the first listener, so only the latest caller hears a result;
        // the field is not cleared after disposeResult.
        sLogInListener = listener;
        activity.startActivity(new Intent(activity, QQLogInActivity.class));
    }

    public static void disposeResult(String result, String openId, String userInfo) {
        if (sLogInListener != null) {
            sLogInListener.onLoginResult(result, openId, userInfo);
        }
    }

    /**
     * Starts QQ's join-group page for the group key; false when nothing can take it.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // When no app can open the link, startActivity throws and the method returns false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
