/*
 * Injects pending scripts once a page finishes, and passes main-frame load and HTTP failures to an
 * optional hook. Every failure is logged.
 */
package com.jalvolia.mobilebase

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
open class DKWebViewClient : WebViewClient() {
    var script: List<InjectableScript>? = null
    var loadErrorHook: ((WebviewError) -> Unit)? = null

    companion object {
        const val logTag = "dkWebviewClient"
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Clearing after injection makes script one-shot, so later page loads won't rerun it
        // unless it is set again. The evaluation result is ignored.
        script?.let {
            view?.evaluateJavascript(it.concatenated()) {}
            script = null
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        LogInstrumentation.d("DKWebViewClient", "onReceivedError: $error")
        val url = request?.url ?: "[url not found]"
        // Subresource and iframe errors are only logged. Only main-frame errors reach the hook.
        if (loadErrorHook != null && request?.isForMainFrame == true  && error != null) {
            loadErrorHook?.invoke(WebviewLoadError(url.toString(), error))
        }
        error?.let { LogInstrumentation.e(logTag, "$url :: $it") }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        val url = request?.url ?: "[url not found]"

        // As with load errors, a failed subresource such as a 404 image is logged but not passed
        // to the hook.
        if (loadErrorHook != null && request?.isForMainFrame == true  && errorResponse != null) {
            loadErrorHook?.invoke(WebviewHttpError(url.toString(), errorResponse))
        }
        errorResponse?.let { LogInstrumentation.e(logTag, "$url :: $it") }
    }
}
