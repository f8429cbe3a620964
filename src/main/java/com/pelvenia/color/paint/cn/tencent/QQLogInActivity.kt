/*
 * Activity that closes a QQ login flow: when a result returns without an Intent, it sends an
 * "error" result with empty openId and userInfo to QQUtil, then finishes itself.
 */
package com.pelvenia.color.paint.cn.tencent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64

class QQLogInActivity:Activity() {

    private var isGetUserInfo = false

    private val QQID = "YOUR_QQ_APP_ID"

    private var unionid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /*登陆取消返回后，*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent is the only case handled here; results that carry data fall through
        // untouched.
        if (data == null) {
            disposeResult("error","","")
        }
    }

    /* NO_WRAP Base64 with '/', '+' and '=' swapped for '|', '_' and '@' */
    private fun base64Encode(str:String):String {
        // For example, "a" encodes to "YQ==", which becomes "YQ@@".
        return Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP).replace("/","|").replace("+","_").replace("=","@")
    }

    private fun disposeResult(res:String, openId:String, userInfo:String){
        QQUtil.disposeResult(res, openId, userInfo)
        // Finishing right after QQUtil gets the result closes this activity.
        finish()
    }
}
