package com.valnetor.feature_vivo_event.net

/**
 * A request that answers one ApiCallback; ApiCallAdapter wraps Retrofit's Call in it.
 */
interface ApiCall<T> {
    fun cancel()

    fun enqueue(callback: ApiCallback<T>?)

    fun clone(): ApiCall<T>
}
