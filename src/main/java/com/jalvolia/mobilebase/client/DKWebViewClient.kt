/*
 * Delivers WebView page events to caller-supplied listeners and scripts. When a page finishes, it
 * runs every injectable script as one JavaScript evaluation, then calls the finished and loaded
 * listeners. Load and HTTP errors are always logged, but only main-frame ones reach the required
 * error listener. Each navigation is routed by the handler resolved for its URL. The Builder
 * collects the parts, and build throws unless the error listener and the script list were set.
 */
package com.jalvolia.mobilebase.client

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.concatenated
import com.jalvolia.mobilebase.client.listener.OnPageFinishedListener
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import com.jalvolia.mobilebase.client.listener.OnWebViewErrorListener
import com.jalvolia.mobilebase.client.urlprocessor.DkWebViewUrlHandler
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.provider.urlHandler
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * Handles subset of page lifecycle events and passes work to various listener implementations. This DkWebViewClient
 * accepts an OnWebViewErrorListener for standard Webview error handling, a collection of InjectableScripts, an optional
 * OnPageFinishedListener, an optional OnPageLoadedListener and an optional OnShouldOverrideUrlLoadingListener.
 * Additionally, this client dispatches urls/uris by the [DkWebViewUrlHandler] resolved for them.
 *
 * Private constructor ensures that object clients must use the builder pattern provided.
 */
@Instrumented
class DKWebViewClient private constructor(
    private val webViewErrorListener: OnWebViewErrorListener,
    private val injectableScripts: List<InjectableScript>,
    private val shouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener?,
    private val pageLoadedListener: OnPageLoadedListener?,
    private var onPageFinishedListener: OnPageFinishedListener?
) : WebViewClient() {

    /**
     * Scripts are queued before the listeners are told. evaluateJavascript does not wait for the
     * script to run, so both listeners may fire before the injected code has executed.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // All scripts are joined into one string and evaluated once. The null callback discards
        // the script's result.
        view.evaluateJavascript(injectableScripts.concatenated(), null)
        onPageFinishedListener?.onPageFinished(view, url)
        pageLoadedListener?.loaded()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // The placeholder text covers a null request URL, so url is typed loosely and is turned
        // into a string only when the error object is built.
        val url = request.url ?: "[url not found]"
        // Failures of sub-resources such as images or iframes are only logged. Just the main
        // document's failure is handed to the listener.
        if (request.isForMainFrame) webViewErrorListener.webViewError(WebviewLoadError(url.toString(), error))
        LogInstrumentation.e(logTag, "$url :: $error")
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        val url = request.url ?: "[url not found]"
        // As with load errors, an HTTP error status only reaches the listener when it belongs to
        // the main frame.
        if (request.isForMainFrame) webViewErrorListener.webViewError(WebviewHttpError(url.toString(), errorResponse))
        LogInstrumentation.e(logTag, "$url :: $errorResponse")
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The returned Boolean decides the navigation: true stops the WebView from loading the URL
        // itself, false lets it load. Each branch returns whatever its dispatcher yields.
        return when (val urlHandler = request.url.urlHandler) {
            is DkWebViewUrlHandler.BrowserIntentDispatcher -> urlHandler.dispatchToBrowser(view.context, request.url)
            is DkWebViewUrlHandler.MailIntentDispatcher -> urlHandler.dispatchToMail(view.context, Uri.parse(request.url.toString()))
            is DkWebViewUrlHandler.CustomDispatcher -> urlHandler.dispatch {
                // With no override listener set, the decision falls back to the default
                // WebViewClient behaviour for this request.
                shouldOverrideUrlLoadingListener?.shouldOverrideUrlLoading(view, request, this) ?: super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Each setter stores its value and returns the same Builder, so calls chain. Calling a setter
     * twice keeps only the last value.
     */
    class Builder {

        private var webViewErrorListener: OnWebViewErrorListener? = null
        private var injectableScripts: List<InjectableScript>? = null
        private var shouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null
        private var pageLoaded: OnPageLoadedListener? = null
        private var onPageFinishedListener: OnPageFinishedListener? = null

        fun setOnWebViewErrorListener(listener: OnWebViewErrorListener): Builder {
            this.webViewErrorListener = listener
            return this
        }

        fun setInjectableScripts(scripts: List<InjectableScript>): Builder {
            this.injectableScripts = scripts
            return this
        }

        fun setOnOverrideUrlLoadingListener(listener: OnShouldOverrideUrlLoadingListener): Builder {
            this.shouldOverrideUrlLoadingListener = listener
            return this
        }

        fun setOnPageFinishedListener(listener: OnPageFinishedListener): Builder {
            this.onPageFinishedListener = listener
            return this
        }

        fun setOnPageLoadedListener(listener: OnPageLoadedListener): Builder {
            this.pageLoaded = listener
            return this
        }

        /**
         * A missing error listener or script list throws NullPointerException naming the setter to
         * call. An empty script list is accepted and simply injects nothing. The three remaining
         * listeners may stay null.
         */
        fun build(): DKWebViewClient = DKWebViewClient(
            webViewErrorListener = webViewErrorListener ?: throw NullPointerException("webViewErrorListener cannot be null and can be set with: ${Builder::setOnWebViewErrorListener.name} builder method"),
            injectableScripts = injectableScripts ?: throw NullPointerException("injectableScripts cannot be null and can be set with ${Builder::setInjectableScripts.name} builder method"),
            shouldOverrideUrlLoadingListener = shouldOverrideUrlLoadingListener,
            pageLoadedListener = pageLoaded,
            onPageFinishedListener = onPageFinishedListener
        )

        companion object {
            /**
             * DKStandardWebview pre-configured Builder.
             * See [DKStandardWebViewViewModel]
             */
            fun with(viewModel: DKStandardWebViewViewModel, chromeClient: DKWebChromeClient): Builder {
                // Gives the standard setup: errors go to the view model, its user scripts are
                // injected, and navigations reconfigure its WebView. No page-finished or
                // page-loaded listener is set, but callers may still add them before build.
                return Builder()
                    .setOnWebViewErrorListener(object : OnWebViewErrorListener {
                        override fun webViewError(error: WebviewError) {
                            // Every main-frame error the client reports is forwarded to the view
                            // model unchanged.
                            viewModel.handleError(error)
                        }
                    })
                    .setInjectableScripts(scripts = viewModel.userScripts)
                    .setOnOverrideUrlLoadingListener(object : OnShouldOverrideUrlLoadingListener {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest, client: WebViewClient): Boolean {
                            // When the view model holds no WebView, nothing is reconfigured, but
                            // the method still returns false.
                            viewModel.webView?.let {
                                // The WebView is configured again with the view model, the client
                                // passed in and the chrome client captured by with.
                                it.configure(
                                    viewModel,
                                    client,
                                    chromeClient
                                )
                            }
                            // Returning false lets the WebView load the requested URL itself after
                            // reconfiguration.
                            return false
                        }
                    }
                    )
            }
        }
    }

    companion object {
        /**
         * Tag used for every error log line this client writes.
         */
        const val logTag = "dkWebviewClient"
    }
}
