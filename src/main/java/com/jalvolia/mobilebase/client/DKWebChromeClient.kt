/*
 * A WebChromeClient that hands permission requests, file choosers and window closing to optional
 * listeners, falling back to the platform defaults when a listener is absent, and that hosts popup
 * windows in child WebViews. The nested Builder collects the listeners and a view model, and
 * build() passes them to the constructor along with the builder's own default URL-loading
 * listener. That default listener routes each URL by its urlHandler to the browser, to mail, or to
 * a new web view activity configured from the view model. Each popup WebView gets a
 * DKWebViewClient built from the same listeners, with a logging error listener and the builder's
 * default URL listener as fallbacks.
 */
package com.jalvolia.mobilebase.client

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalvolia.mobilebase.DKStandardWebViewActivity
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.client.listener.OnDisableWebViewHeaderListener
import com.jalvolia.mobilebase.client.listener.OnPermissionRequestListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import com.jalvolia.mobilebase.client.listener.OnShowFileChooserListener
import com.jalvolia.mobilebase.client.listener.OnWebViewErrorListener
import com.jalvolia.mobilebase.client.urlprocessor.DkWebViewUrlHandler
import com.jalvolia.mobilebase.provider.urlHandler
import com.jalvolia.mobilebase.results.WebviewError

/**
 * The lint suppression covers the javaScriptEnabled = true set on every popup WebView. Most
 * constructor arguments are nullable and fall back to defaults, but
 * defaultOnShouldOverrideUrlLoadingListener is required so that popups always have a URL override
 * handler.
 */
@SuppressLint("SetJavaScriptEnabled")
open class DKWebChromeClient(
    private val viewModel: DKStandardWebViewViewModel?,
    private val permissionRequestListener: OnPermissionRequestListener?,
    private val showFileChooserListener: OnShowFileChooserListener?,
    private val onClose: ((WebView?) -> Unit)?,
    private val webViewErrorListener: OnWebViewErrorListener?,
    private val onShouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener?,
    private val onSetDisableWebViewHeaderListener: OnDisableWebViewHeaderListener?,
    private val defaultOnShouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener,
) : WebChromeClient() {

    /**
     * Super runs first, then onClose gets the closing window; with no onClose set, only the
     * platform default runs.
     */
    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        onClose?.invoke(window)
    }

    // Opens the requested window in a child WebView that shares this chrome client.
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message,
    ): Boolean {
        // The child reuses this client as its chrome client, so popups opened from a popup come
        // back through onCreateWindow and onCloseWindow.
        val newWebView = WebView(view.context).also {
            it.settings.javaScriptEnabled = true
            it.webChromeClient = this
        }
        // The popup is added as a child view of the opener WebView.
        view.addView(newWebView)
        // By the WebView contract, resultMsg.obj is a WebViewTransport; setting its webView and
        // sending the message hands the new view to the platform, which loads the popup content
        // into it.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        // The popup's client uses this chrome client's error and URL listeners when they are set,
        // otherwise defaultWebViewErrorListener and the builder's default; scripts come from the
        // view model, or an empty list without one.
        newWebView.webViewClient = DKWebViewClient.Builder()
            .setOnWebViewErrorListener(webViewErrorListener ?: defaultWebViewErrorListener)
            .setInjectableScripts(viewModel?.userScripts ?: arrayListOf())
            .setOnOverrideUrlLoadingListener(onShouldOverrideUrlLoadingListener ?: defaultOnShouldOverrideUrlLoadingListener)
            .build()
        // Returning true tells WebView that a window was created and the message was sent.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The listener call yields Unit, which is non-null, so super runs only when no listener is
        // set; the platform default denies the request.
        permissionRequestListener?.onPermissionRequest(request) ?: super.onPermissionRequest(request)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // Super is the fallback, and its default returns false, meaning no chooser was shown.
        return showFileChooserListener?.showFileChooser(webView, filePathCallback, fileChooserParams)
            ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    class Builder {

        companion object {
            /**
             * The error listener forwards to viewModel.handleError; a later
             * setOnWebViewErrorListener call on the returned builder replaces it.
             */
            fun with(viewModel: DKStandardWebViewViewModel): Builder {
                return Builder()
                    .setOnWebViewErrorListener(object : OnWebViewErrorListener {
                        override fun webViewError(error: WebviewError) {
                            viewModel.handleError(error)
                        }
                    })
                    .setViewModel(viewModel)
            }
        }

        /**
         * A null in these fields means the built client falls back to a default for that
         * behaviour.
         */
        private var viewModel: DKStandardWebViewViewModel? = null
        private var permissionRequestListener: OnPermissionRequestListener? = null
        private var showFileChooserListener: OnShowFileChooserListener? = null
        private var onClose: ((WebView?) -> Unit)? = null
        private var webViewErrorListener: OnWebViewErrorListener? = null
        private var shouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null
        private var onSetDisableWebViewHeaderListener: OnDisableWebViewHeaderListener? = null

        // Routes a URL to the browser, the mail app, or a new in-app web view activity.
        val defaultShouldOverrideUrlLoadingListener = object : OnShouldOverrideUrlLoadingListener {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
                client: WebViewClient,
            ): Boolean {
                // The when covers the three handler types; each branch returns the dispatcher's
                // Boolean, and for CustomDispatcher the lambda opens a new activity and returns
                // true, so the current view does not load the URL.
                return when (val urlHandler = request.url.urlHandler) {
                    is DkWebViewUrlHandler.BrowserIntentDispatcher -> urlHandler.dispatchToBrowser(view.context, request.url)
                    is DkWebViewUrlHandler.MailIntentDispatcher -> urlHandler.dispatchToMail(view.context, Uri.parse(request.url.toString()))
                    is DkWebViewUrlHandler.CustomDispatcher -> urlHandler.dispatch {
                        openNewWebView(view.context, request.url.toString())
                        true
                    }
                }
            }
        }

        /**
         * The default listener reads this builder's fields when a URL is handled, not at build
         * time, so a later setViewModel or setOnDisableHeaderListener call still changes what
         * already-built clients do. Nothing is launched when the view model or its appHost is
         * null.
         */
        private fun openNewWebView(context: Context, url: String) {
            viewModel?.appHost?.let { appHost ->
                viewModel?.run {
                    val webViewBridgeConfiguration = webViewBridgeConfiguration
                    val cookieSyncBehavior = cookieSyncBehavior
                    val enableDomStorage = enableDomStorage
                    // With no header listener the header stays enabled.
                    val shouldDisableHeader = onSetDisableWebViewHeaderListener?.shouldDisableWebViewHeader(url) ?: false
                    // The new activity gets its bridge configuration, cookie behaviour and DOM
                    // storage setting from the current view model, and its content is always
                    // wrapped.
                    DKStandardWebViewActivity.launchWebViewActivity(
                        context = context,
                        appHost = appHost,
                        configuration = webViewBridgeConfiguration,
                        cookieBehavior = cookieSyncBehavior,
                        url = url,
                        enableDomStorage = enableDomStorage,
                        disableHeaderView = shouldDisableHeader,
                        shouldWrapWebContent = true,
                    )
                }
            }
        }

        /**
         * Each setter overwrites the earlier value and returns the same builder for chaining.
         */
        fun setViewModel(viewModel: DKStandardWebViewViewModel): Builder {
            this.viewModel = viewModel
            return this
        }

        fun setOnRequestPermissionListener(listener: OnPermissionRequestListener): Builder {
            this.permissionRequestListener = listener
            return this
        }

        fun setOnShowFileChooserListener(listener: OnShowFileChooserListener): Builder {
            this.showFileChooserListener = listener
            return this
        }

        fun setOnWebViewErrorListener(listener: OnWebViewErrorListener): Builder {
            this.webViewErrorListener = listener
            return this
        }

        fun setOnClose(close: (WebView?) -> Unit): Builder {
            onClose = close
            return this
        }

        fun setOnOverrideUrlLoadingListener(listener: OnShouldOverrideUrlLoadingListener): Builder {
            this.shouldOverrideUrlLoadingListener = listener
            return this
        }

        fun setOnDisableHeaderListener(disableHeader: OnDisableWebViewHeaderListener): Builder {
            this.onSetDisableWebViewHeaderListener = disableHeader
            return this
        }

        /**
         * build can be called more than once; every client it returns shares the same
         * defaultShouldOverrideUrlLoadingListener instance and therefore the same builder state.
         */
        fun build(): DKWebChromeClient {
            return DKWebChromeClient(
                viewModel,
                permissionRequestListener,
                showFileChooserListener,
                onClose,
                webViewErrorListener,
                shouldOverrideUrlLoadingListener,
                onSetDisableWebViewHeaderListener,
                defaultShouldOverrideUrlLoadingListener,
            )
        }
    }

    companion object {
        /**
         * The fallback error listener only logs the error and takes no other action.
         */
        val defaultWebViewErrorListener = object : OnWebViewErrorListener {

            override fun webViewError(error: WebviewError) {
                Log.e("dkWebChromeClient", error.toString())
            }
        }
    }
}
