/*
 * Logs each call after its response arrives: the method, URL and headers, with authorization or
 * JWT values masked, then the status code, elapsed time and message.
 */
package com.jalvolia.networking

import com.jalvolia.libraries.logging.DkLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Provides a main point for logging interceptors to implement logging purposes.
 */
object NetworkingLogger : Interceptor {
    private const val TAG = "NetworkLog"

    /**
     * Intercepts requests and asserts network logging on them.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The same hex hash tags both the outgoing and incoming log lines, so a request and its
        // response can be matched.
        val requestId = Integer.toHexString(response.request.hashCode())

        response.request.let { request ->
            DkLog.d(TAG, "Request@$requestId --> ${request.method} ${request.url}")
            for (i in 0 until request.headers.size) {
                val name = request.headers.name(i)
                val value = if (isSensitiveHeader(name)) "***" else request.headers.value(i)
                DkLog.d(TAG, "$name=$value")
            }
        }

        // Time from sending the request to receiving the response; for example, sent at 1000 and
        // received at 1250 gives 250.
        val bodyStartMillis = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val message = response.message.let { message ->
            if (message.isEmpty()) "" else "$message "
        }
        DkLog.d(
            TAG,
            "Request@${Integer.toHexString(response.request.hashCode())} <-- ${response.code} ${bodyStartMillis}MS $message${response.request.url}"
        )
        return response
    }

    /**
     * This is a case-insensitive substring match, so names like Proxy-Authorization or X-Jwt-Token
     * are also masked.
     */
    private fun isSensitiveHeader(name: String): Boolean =
        name.contains("authorization", ignoreCase = true) || name.contains("jwt", ignoreCase = true)
}
