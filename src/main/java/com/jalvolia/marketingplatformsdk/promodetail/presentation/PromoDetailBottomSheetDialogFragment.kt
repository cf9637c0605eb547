/*
 * Shows a full-screen bottom sheet whose content is a web view loaded from the configuration's
 * url. The host sets configuration and the callbacks before the view is created. onCreateView then
 * builds the web view, and configureWebView gets a view model from the legacy callback factory,
 * attaches chrome and page clients, and starts the load. Page-load completion is reported through
 * onWebViewLoad and dismissal through onDismiss. Teardown blanks and destroys the web view when
 * the view goes away, and it drops the host references when the fragment is destroyed.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModelFactory
import com.jalvolia.marketingplatformsdk.core.webview.LegacyWebViewCallbackHandler
import com.jalvolia.mobilebase.DKObservableWebview
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.bottomsheetdialogs.DKWebViewBottomSheetDialogFragment
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import org.json.JSONObject
import java.net.URL

internal class PromoDetailBottomSheetDialogFragment :
    DKWebViewBottomSheetDialogFragment(),
    LegacyWebViewCallbackHandler {

    override val isFullScreen = true

    /**
     * Swipe-down dismissal stays enabled even though the sheet is full screen.
     */
    override val disableSwipeDownDismiss = false

    /**
     * This must be set before onCreateView. If it is null, the sheet dismisses itself and no page
     * is loaded.
     */
    internal var configuration: DKWebViewConfiguration? = null
    internal var onDismiss: (() -> Unit)? = null
    /**
     * In this class it is only ever invoked with true, from the page-loaded listener.
     */
    internal var onWebViewLoad: ((Boolean) -> Unit)? = null
    private var dkStandardWebViewViewModel: DKStandardWebViewViewModel? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The web view is created before configuration is checked, so onDestroyView always has a
        // view to blank and destroy.
        webView = DKObservableWebview(requireContext())
        webView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView?.setBackgroundColor(Color.parseColor("#121212"))
        // dismiss() does not end this method. It still returns the base view, and the let below
        // just skips configuration.
        if (configuration == null) {
            dismiss()
        }
        configuration?.let { webviewConfiguration ->
            configureWebView(webviewConfiguration)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(configuration: DKWebViewConfiguration) {
        // The factory receives this fragment, which implements LegacyWebViewCallbackHandler,
        // together with the configuration.
        val viewModelFactory = LegacyCallbackWebViewViewModelFactory(
            this,
            configuration
        )
        val viewModelProvider = ViewModelProvider(
            this,
            viewModelFactory
        )
        // Because the provider is scoped to this fragment, repeated lookups return the same view
        // model while the fragment lives.
        dkStandardWebViewViewModel = viewModelProvider[LegacyCallbackWebViewViewModel::class.java]
        val cookieManager = CookieManager.getInstance()
        // The process-wide CookieManager singleton is handed to the view model.
        dkStandardWebViewViewModel?.cookieManager = cookieManager

        dkStandardWebViewViewModel?.apply {
            // The page param is set before the clients are built and the url is loaded.
            this.pageParams["showCloseButton"] = "true"
            val standardWebChromeClient =
                DKWebChromeClient.Builder.with(
                    viewModel = this
                )
                    .build()

            val standardWebViewClient =
                DKWebViewClient.Builder.with(
                    viewModel = this,
                    chromeClient = standardWebChromeClient
                )
                    .setOnPageLoadedListener(
                        listener = object : OnPageLoadedListener {
                            // The safe call makes this a no-op when the host set no load callback.
                            override fun loaded() {
                                onWebViewLoad?.invoke(true)
                            }
                        }
                    )
                    .build()
            // configure attaches both clients before load, so the first page load already runs
            // through them.
            this@PromoDetailBottomSheetDialogFragment.webView?.let { webView ->
                webView.configure(
                    viewModel = this,
                    client = standardWebViewClient,
                    chromeClient = standardWebChromeClient
                )
                // URL() throws MalformedURLException for a malformed configuration url, and
                // nothing here catches it.
                webView.load(
                    url = URL(configuration.url),
                    viewModel = this
                )
            }
        }
    }

    /**
     * The host callback runs after base handling on every dismissal, including the one triggered
     * by onClosePage.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Host references are cleared here, so callbacks set on this instance do not outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDismiss = null
        configuration = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onDestroyView() {
        // Loading a blank page first stops the current content. The view is then destroyed, the
        // view model's clearViewReference is called, and both fields are nulled before the base
        // teardown.
        webView?.loadUrl("about:blank")

        webView?.destroy()
        webView = null
        dkStandardWebViewViewModel?.clearViewReference()
        dkStandardWebViewViewModel = null
        super.onDestroyView()
    }

    override fun onClosePage() {
        // WebView's close page callback
        dismiss()
    }

    override fun openNewWebView(url: String) {
        // The call is posted to the UI thread and is skipped when there is no activity.
        // JSONObject.quote wraps and escapes the url, so x"y becomes "x\"y" inside window.open.
        activity?.runOnUiThread {
            // Quote the URL as a JavaScript string literal
            webView?.evaluateJavascript(
                "window.open(${JSONObject.quote(url)})",
                null
            )
        }
    }

    override fun onToggleCloseButton(enabled: Boolean) {
        // do nothing
    }
}
