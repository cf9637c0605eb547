/*
 * Wraps a Retrofit call so that every outcome reaches the caller's onResponse as a NetworkResult:
 * the body on a 2xx response, the status code on any other response, and the exception on a
 * transport failure. The caller's onFailure is never called. Cancellation, request and timeout
 * pass straight through to the wrapped call.
 */
package com.jalvolia.networking.calladapter

import okio.Timeout
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NetworkResultCall<T: Any> constructor(private val delegate: Call<T>)
    :Call<NetworkResult<T>> {
    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(delegate.clone())

    override fun execute(): Response<NetworkResult<T>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute method")

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        return delegate.enqueue(object: Callback<T>{
            override fun onResponse(call: Call<T>, response: Response<T>) {
               if(response.isSuccessful){
                    val code = response.raw().code
                    val body = response.body()
                    val headers = response.raw().headers

                    callback.onResponse(this@NetworkResultCall, Response.success(code, NetworkResult.success(body, headers)))
                } else {
                    // Response.success without a code reports 200 to Retrofit, so the real status
                    // must be read from the result, not from the outer Response.
                    callback.onResponse(this@NetworkResultCall, Response.success(NetworkResult.httpError(response.raw().code)))
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                callback.onResponse(this@NetworkResultCall, Response.success(NetworkResult.failure(throwable)))
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean= delegate.isCanceled

    override fun request(): Request= delegate.request()

    override fun timeout(): Timeout= delegate.timeout()

}
