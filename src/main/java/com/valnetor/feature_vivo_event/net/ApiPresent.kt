/*
 * Sends the vivo marketing API requests through VivoApi's service and handles each reply in an
 * anonymous ApiCallback. One method uploads behaviour data; the other exchanges the stored refresh
 * token for new tokens.
 */
package com.valnetor.feature_vivo_event.net

import android.content.Context
import android.util.Log

import com.valnetor.feature_vivo_event.bean.TokenBean
import com.valnetor.feature_vivo_event.bean.TokenSp
import com.valnetor.feature_vivo_event.bean.VivoResultBean
import com.valnetor.feature_vivo_event.net.channel.vivo.VivoApi

import retrofit2.Response

object ApiPresent {
    /**
     * This is compared with the code field inside the response body, not with the HTTP status; the
     * adapter routes only 2xx replies to success.
     */
    const val SUCCESS_CODE = 200

    fun uploadViVoUserInfo(context: Context, accessToken: String, timestamp: String, nonce: String, advertiser_id: String, dataList : String) {

        Log.d("yuzhou","请求token")
        VivoApi.getApiService().upLoadUserInfo(accessToken, timestamp, nonce, dataList).enqueue(object: ApiCallback<VivoResultBean> {
            override fun success(response: Response<VivoResultBean>?) {
                // The super call runs onComplete, which is empty here.
                super.success(response)
                val vivoResultBean = response?.body()
                Log.d("yuzhou","vivo用戶數據上傳返回${vivoResultBean}")
                vivoResultBean?.let {
                    if (it.code == SUCCESS_CODE) {
                    } else {
                        when(it.code) {
                        }
                    }
                }
            }

            override fun onComplete() {

            }
        })

    }

    fun refreshToken(context: Context) {
        // The request sends the client id and secret together with the refresh token last saved in
        // TokenSp.
        VivoApi.getApiService().refreshToken(
            URLConfig.ID, URLConfig.SEC, TokenSp.getReToken(context)
        ).enqueue(object : ApiCallback<TokenBean> {
            override fun onComplete() {
            }

            override fun success(response: Response<TokenBean>?) {
                super.success(response)
                val tokenBean = response?.body()
                Log.d("ads","vivo刷新token返回${tokenBean}")
                // A null body yields null, which is not 200, so the stored tokens stay untouched.
                if (tokenBean?.code == SUCCESS_CODE) {
                    TokenSp.setToken(context, tokenBean.data.access_token)
                    // The refresh token is replaced as well, so the next refresh sends the newly
                    // issued one.
                    TokenSp.setReToken(context, tokenBean.data.refresh_token)
                }
            }
        })
    }
}
