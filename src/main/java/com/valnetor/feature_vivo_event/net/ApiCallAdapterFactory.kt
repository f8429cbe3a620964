/*
 * Retrofit asks this factory about each service method's return type, and only ApiCall types get
 * an adapter.
 */
package com.valnetor.feature_vivo_event.net

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets a Retrofit service return ApiCall: each Call is wrapped in ApiCallAdapter.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != ApiCall::class.java) {
            return null
        }
        // For ApiCall<TokenBean> this is TokenBean, the type the converter decodes. The cast needs
        // ApiCall to be written with its type argument.
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, ApiCall<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): ApiCall<Any> = ApiCallAdapter(call, retrofit.callbackExecutor())
        }
    }
}
