/*
 * Every error hook funnels into error(), and by default error() and success() both call
 * onComplete. An implementer that overrides only onComplete therefore hears once about each
 * finished request.
 */
package com.valnetor.feature_vivo_event.net

import java.io.IOException

import retrofit2.Response

interface ApiCallback<T> {
    fun onComplete()

    fun error(response: Response<*>? = null, t: Throwable? = null) {
        onComplete()
    }

    fun networkError(e: IOException?) {
        error(t = e)
    }

    fun clientError(response: Response<*>?) {
        error(response = response)
    }

    fun serverError(response: Response<*>?) {
        error(response = response)
    }

    fun unexpectedError(t: Throwable?) {
        error(t = t)
    }

    fun unauthenticated(response: Response<*>?) {
        error(response = response)
    }

    fun success(response: Response<T>?) {
        onComplete()
    }
}
