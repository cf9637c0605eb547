/*
 * Adds X-Client-Name and X-Client-Version headers to every outgoing request, taking the version
 * from the constructor, and passes the rebuilt request down the chain through the instrumentation
 * builder.
 */
package com.jalvolia.xit.gaming.core.networking.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

@Instrumented
class SBMetadataInterceptor(private val clientVersion: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder().apply {
            // addHeader appends, so a request that already carries these headers ends up with two
            // values for each.
            addHeader(CLIENT_NAME, "sbandroid")
            addHeader(CLIENT_VERSION, clientVersion)
        }

        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }

    companion object {
        private const val CLIENT_NAME = "X-Client-Name"
        private const val CLIENT_VERSION = "X-Client-Version"
    }
}
