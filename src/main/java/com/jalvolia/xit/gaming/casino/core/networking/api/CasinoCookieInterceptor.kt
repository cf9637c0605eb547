/*
 * Copies any cookies the Android WebView cookie store holds for a request's URL into a Cookie
 * header, then sends the rebuilt request down the chain through the New Relic OkHttp3 build
 * helper.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api

import android.webkit.CookieManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class CasinoCookieInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder: Request.Builder = chain.request().newBuilder()

        // Forward the WebView's cookies for this URL with the request
        val cm: CookieManager = CookieManager.getInstance()
        val cookieString = cm.getCookie(chain.request().url.toString())
        // A null or empty cookie string means the request goes out with its original headers.
        if (cookieString != null && cookieString.isNotEmpty()) {
            // header() replaces any Cookie header the request already carried rather than adding a
            // second one.
            requestBuilder.header("Cookie", cookieString)
        }

        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }

}
