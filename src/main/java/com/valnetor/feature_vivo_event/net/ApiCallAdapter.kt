/*
 * Wraps a Retrofit Call as an ApiCall and turns each finished request into exactly one ApiCallback
 * method. The choice depends on the HTTP status for responses and on the throwable type for
 * failures. Cancel and clone pass straight through to the wrapped call.
 */
package com.valnetor.feature_vivo_event.net

import java.io.IOException
import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallAdapter<T>(private val call: Call<T>, private val callbackExecutor: Executor?) : ApiCall<T> {

    override fun cancel() {
        call.cancel()
    }

    override fun enqueue(callback: ApiCallback<T>?) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                try {
                    val code = response.code()
                    // Order matters: 401 is tested before the 400..499 range, so an unauthorized
                    // reply reaches unauthenticated, while a 404 goes to clientError.
                    if (code in 200..299) {
                        callback?.success(response)
                    }
                    else if (code == 401) {
                        callback?.unauthenticated(response)
                    }
                    else if (code in 400..499) {
                        callback?.clientError(response = response)
                    }
                    else if (code in 500..599) {
                        callback?.serverError(response = response)
                    }
                    else {
                        // Reached for any status outside 200..599, such as a 3xx that was not
                        // followed.
                        callback?.unexpectedError(RuntimeException("Unexpected response $response"))
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                try {
                    // An IOException, such as a timeout or a lost connection, is reported as a
                    // network error; any other throwable is unexpected.
                    if (t is IOException) {
                        callback?.networkError(t)
                    } else {
                        callback?.unexpectedError(t)
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    override fun clone(): ApiCall<T> {
        // A Retrofit Call can run only once, so a clone wraps a fresh copy of the call with the
        // same executor.
        return ApiCallAdapter(call.clone(), callbackExecutor)
    }
}
