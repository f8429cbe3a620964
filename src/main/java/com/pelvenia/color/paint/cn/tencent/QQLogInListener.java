/*
 * Receives the three strings QQUtil.disposeResult passes on after a login.
 */
package com.pelvenia.color.paint.cn.tencent;

public interface QQLogInListener {
    void onLoginResult(String result, String msg, String cmdData);
}
