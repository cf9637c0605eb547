/*
 * Wraps a Retrofit call so that every outcome reaches the caller's onResponse as a
 * NetworkResultWithError, converting the body of a non-2xx response with the error converter
 * chosen by the factory. The success type decides how an empty 2xx body is treated, and clone
 * passes both it and the converter on so the copy behaves the same. Only enqueue is supported, and
 * the caller's onFailure is never called. Cancellation, request and timeout pass through to the
 * wrapped call.
 */
package com.jalvolia.networking.calladapter

import okio.Timeout
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.Type

internal class NetworkResultWithErrorCall<T: Any,U: Any> constructor(private val delegate: Call<T>, internal val errorConverter: Converter<ResponseBody, U>, private val successType: Type? = null)
    :Call<NetworkResultWithError<T,U>>{
    override fun clone(): Call<NetworkResultWithError<T,U>> = NetworkResultWithErrorCall(delegate.clone(), errorConverter, successType)

    override fun execute(): Response<NetworkResultWithError<T,U>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute method")

    override fun enqueue(callback: Callback<NetworkResultWithError<T,U>>) {
        return delegate.enqueue(object: Callback<T>{
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if(response.isSuccessful){
                    val code = response.raw().code
                    // A 2xx response without a body (204, 205) is a success for a Unit service and
                    // otherwise a Failure, because a success result requires a non-null value.
                    val body = response.body()
                    val headers = response.raw().headers
                    if (body == null) {
                        if (successType == Unit::class.java) {
                            // The constructor is called directly with Unit as the value, keeping
                            // the 2xx code; for example, a 204 from a Unit method gives
                            // Success(kotlin.Unit).
                            callback.onResponse(this@NetworkResultWithErrorCall, Response.success(code, NetworkResultWithError<T, U>(Unit, headers)))
                            return
                        }
                        // Response.success without a code reports 200 to Retrofit, so the real
                        // outcome is read only from the result.
                        callback.onResponse(this@NetworkResultWithErrorCall, Response.success(NetworkResultWithError.failure(IllegalStateException("Response body is null"))))
                        return
                    }
                    callback.onResponse(this@NetworkResultWithErrorCall, Response.success(code, NetworkResultWithError.success(body, headers)))
                } else {
                    // An empty body (length 0) skips the converter; OkHttp reports an unknown
                    // length as -1, so a body of unknown length is still converted.
                    val errorBody = if(response.errorBody() == null || response.errorBody()!!.contentLength() == 0L){
                        null
                    } else {
                        // A body the converter can't read (any exception) becomes a null error.
                        try {
                            errorConverter.convert(response.errorBody()!!)
                        } catch (exception: Exception) {
                            null
                        }
                    }
                    // For example, a 422 with an unreadable body gives HttpError(null, 422).
                    callback.onResponse(this@NetworkResultWithErrorCall, Response.success(NetworkResultWithError.httpError(errorBody, response.raw().code)))
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                callback.onResponse(this@NetworkResultWithErrorCall, Response.success(NetworkResultWithError.failure(throwable)))
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean= delegate.isCanceled

    override fun request(): Request= delegate.request()

    override fun timeout(): Timeout= delegate.timeout()
}
