package com.jalvolia.mobilebase

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageFinishedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import java.net.URL

/**
 * Hosts one web view for a [DKWebViewConfiguration]: it builds (or reuses) the page's
 * [DKStandardWebViewViewModel], wires the DK web view and chrome clients to it and loads its URL.
 *
 * The constructor takes arguments, so a [DKStandardWebViewFragmentFactory] (or a subclass's own
 * factory) has to be installed on the FragmentManager to recreate it.
 *
 * @param overrideUrlLoadingListener decides navigations before the clients' default routing.
 * @param onPageFinishedListener told about every finished page.
 */
open class DKStandardWebViewFragment(
    private val configuration: DKWebViewConfiguration,
    private val overrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null,
    private val onPageFinishedListener: OnPageFinishedListener? = null,
) : Fragment(R.layout.d_k_standard_web_view_fragment) {

    /**
     * Set in onCreate by [createViewModel].
     */
    lateinit var viewModel: DKStandardWebViewViewModel
        private set

    /**
     * The page's web view while the fragment has a view, else null.
     */
    var webView: WebView? = null
        private set

    /**
     * Called when the page closes its window (window.close()); by default the host activity
     * finishes.
     */
    open var onWebViewCloseListener: (WebView) -> Unit = {
        activity?.finish()
    }

    /**
     * The default view model is scoped to the host activity, so the activity can reach the same
     * instance through [DKStandardWebViewViewModelFactory] with this configuration.
     */
    open fun createViewModel(): DKStandardWebViewViewModel {
        return ViewModelProvider(
            requireActivity(),
            DKStandardWebViewViewModelFactory(configuration),
        ).get(DKStandardWebViewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        viewModel.cookieManager = CookieManager.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = checkNotNull(view.findViewById(R.id.webView)) { "The web view fragment layout needs R.id.webView" }
        this.webView = webView
        viewModel.webView = webView

        val chromeClientBuilder = DKWebChromeClient.Builder.with(viewModel)
            .setOnClose { window -> onWebViewCloseListener(window ?: webView) }
        overrideUrlLoadingListener?.let { chromeClientBuilder.setOnOverrideUrlLoadingListener(it) }
        val chromeClient = chromeClientBuilder.build()

        val clientBuilder = DKWebViewClient.Builder.with(viewModel, chromeClient)
        overrideUrlLoadingListener?.let { clientBuilder.setOnOverrideUrlLoadingListener(it) }
        onPageFinishedListener?.let { clientBuilder.setOnPageFinishedListener(it) }

        webView.configure(viewModel, clientBuilder.build(), chromeClient)
        if (activity?.intent?.getBooleanExtra(DKStandardWebViewActivity.SHOULD_WRAP_WEB_CONTENT, false) == true) {
            // Fit the page to the screen width instead of its own layout width.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
        }

        // A restored web view keeps its own history; only a new one loads the configured URL.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.load(URL(viewModel.url), viewModel, viewModel.pageParams, viewModel.queryParams)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        viewModel.clearViewReference()
        webView = null
        super.onDestroyView()
    }

    /**
     * Goes one page back in the web view's history.
     *
     * @return true when there was a page to go back to.
     */
    fun goBack(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }
}
