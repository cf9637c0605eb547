/*
 * Hosts an Android WebView inside Compose. Both public WebViewWrapper overloads get a keyed
 * DKStandardWebViewViewModel built from the configuration and handler, attach the process-wide
 * CookieManager, and hand off to the private WebView composable. That composable either reuses a
 * passed-in view, detaching it from its old parent, or builds and configures a new one once. A new
 * view gets chrome and view clients that report load completion and URL overrides back to the
 * caller. A load flag drives the title callback, an optional spinner and cold-boot reporting, and
 * a login-keyed effect reloads the page and blanks it on disposal.
 */
package com.jalvolia.mobilebase.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKStandardWebViewViewModelFactory
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import com.jalvolia.mobilebase.contracts.CombinedWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.observability.coldboot.ReportColdBootEndedWhen
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import java.net.URL

/**
 * This overload takes a CombinedWebViewContract, applies extra cookie strings and legacy
 * callbacks, and passes no webViewCanGoBackEnabled, so the back key handling keeps its default of
 * true.
 */
@Composable
fun WebViewWrapper(
    configuration: DKWebViewConfiguration,
    isUserLoggedIn: Boolean,
    modifier: Modifier = Modifier,
    handler: CombinedWebViewContract?,
    setWebView: (WebView) -> Unit,
    shouldOverrideUrlLoading: (webView: WebView, url: WebResourceRequest) -> Boolean,
    onWebViewLoad: (isPageLoadFinished: Boolean) -> Unit,
    onWebViewTitleChanged: (title: String) -> Unit = { _ -> },
    injectableScripts: List<InjectableScript> = emptyList(),
    customHtmlContent: String? = null,
    key: String? = null,
    storedWebView: WebView? = null,
    setCookieStringsForUrl: List<String> = emptyList(),
    loadPageFromBlank: Boolean = true,
    showProgressOnLoad: Boolean = false,
) {
    val context = LocalContext.current

    // Opens the URL as an ACTION_VIEW intent from the composition's context; startActivity throws
    // ActivityNotFoundException when no app handles the URL.
    val navigateToDeeplink: (String) -> Unit = { url ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    // With the same key, the same ViewModelStoreOwner returns the existing instance and ignores
    // the factory, so a changed configuration or handler does not reach a model that already
    // exists.
    val viewModel: DKStandardWebViewViewModel =
        viewModel<DKStandardWebViewViewModel>(
            key = key,
            factory =
                DKStandardWebViewViewModelFactory(
                    configuration.addDefaults(navigateToDeeplink),
                    handler,
                ),
        )

    val cookieManager = CookieManager.getInstance()
    viewModel.cookieManager = cookieManager
    // This runs on every recomposition, so each cookie string is set again for viewModel.url each
    // time; an empty list sets nothing.
    setCookieStringsForUrl.forEach { cookieString ->
        viewModel.cookieManager.setCookie(
            viewModel.url,
            cookieString,
        )
    }

    // Only applies when a handler is passed, and like the cookie loop it repeats on every
    // recomposition.
    handler?.let(viewModel::addLegacyCallbacks)
    WebView(
        configuration = configuration,
        model = viewModel,
        isUserLoggedIn = isUserLoggedIn,
        modifier = modifier,
        setWebView = setWebView,
        shouldOverrideUrlLoading = shouldOverrideUrlLoading,
        onWebViewLoad = onWebViewLoad,
        onWebViewTitleChanged = onWebViewTitleChanged,
        injectableScripts = injectableScripts,
        customHtmlContent = customHtmlContent,
        storedWebView = storedWebView,
        loadPageFromBlank = loadPageFromBlank,
        showProgressOnLoad = showProgressOnLoad,
    )
}

/**
 * Returns true only when a history step was taken; false leaves the back action to the caller, for
 * example to close the screen.
 */
fun navigateBack(webView: WebView): Boolean {
    if (webView.canGoBack()) {
        webView.goBack()
        return true
    }
    return false
}

/**
 * This can be used to wrap existing Contracts used for WebView.
 */
@Composable
fun WebViewWrapper(
    configuration: DKWebViewConfiguration,
    isUserLoggedIn: Boolean,
    modifier: Modifier = Modifier,
    handler: WebViewContract?,
    setWebView: (WebView) -> Unit,
    shouldOverrideUrlLoading: (webView: WebView, url: WebResourceRequest) -> Boolean,
    onWebViewLoad: (isPageLoadFinished: Boolean) -> Unit,
    onWebViewTitleChanged: (title: String) -> Unit = { _ -> },
    injectableScripts: List<InjectableScript> = emptyList(),
    webViewCanGoBackEnabled: Boolean = true,
    customHtmlContent: String? = null,
    key: String? = null,
    storedWebView: WebView? = null,
    loadPageFromBlank: Boolean = true,
    showProgressOnLoad: Boolean = false,
) {
    // This overload takes a plain WebViewContract, sets no extra cookies or legacy callbacks, and
    // forwards webViewCanGoBackEnabled.
    val context = LocalContext.current

    val navigateToDeeplink: (String) -> Unit = { url ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    val viewModel: DKStandardWebViewViewModel =
        viewModel<DKStandardWebViewViewModel>(
            key = key,
            factory =
                DKStandardWebViewViewModelFactory(
                    configuration.addDefaults(navigateToDeeplink),
                    handler,
                ),
        )

    val cookieManager = CookieManager.getInstance()
    viewModel.cookieManager = cookieManager

    WebView(
        configuration = configuration,
        model = viewModel,
        isUserLoggedIn = isUserLoggedIn,
        modifier = modifier,
        setWebView = setWebView,
        shouldOverrideUrlLoading = shouldOverrideUrlLoading,
        onWebViewLoad = onWebViewLoad,
        onWebViewTitleChanged = onWebViewTitleChanged,
        injectableScripts = injectableScripts,
        webViewCanGoBackEnabled = webViewCanGoBackEnabled,
        customHtmlContent = customHtmlContent,
        storedWebView = storedWebView,
        loadPageFromBlank = loadPageFromBlank,
        showProgressOnLoad = showProgressOnLoad,
    )
}

@SuppressLint("setJavaScriptEnabled", "setDomStorageEnabled")
@Suppress("LongMethod")
@Composable
private fun WebView(
    configuration: DKWebViewConfiguration,
    model: DKStandardWebViewViewModel,
    isUserLoggedIn: Boolean,
    modifier: Modifier = Modifier,
    setWebView: (WebView) -> Unit,
    shouldOverrideUrlLoading: (webView: WebView, url: WebResourceRequest) -> Boolean,
    onWebViewLoad: (isPageLoadFinished: Boolean) -> Unit,
    onWebViewTitleChanged: (title: String) -> Unit,
    showProgressOnLoad: Boolean,
    injectableScripts: List<InjectableScript> = emptyList(),
    webViewCanGoBackEnabled: Boolean = true,
    @SuppressLint("UnknownNullness") customHtmlContent: String? = null,
    storedWebView: WebView? = null,
    loadPageFromBlank: Boolean = true,
) {
    val context = LocalContext.current

    // Recreated whenever storedWebView changes and set true by the page-loaded listener; it gates
    // the title callback, the spinner and cold-boot reporting.
    val isViewLoaded = remember(storedWebView) { mutableStateOf(storedWebView.isNull().not()) }
    // Remembered without keys, so the view and the lambdas it captures are built once per
    // composition entry; later changes to the configuration, callbacks or storedWebView are not
    // picked up here.
    val webView =
        remember {
            if (storedWebView != null) {
                // A View can have only one parent, and handing an attached view to AndroidView
                // would throw IllegalStateException, so it is detached first; its existing clients
                // and listeners are kept as they are.
                if (storedWebView.parent != null) {
                    (storedWebView.parent as ViewGroup).removeView(storedWebView)
                }
                storedWebView
            } else {
                @SuppressLint("AddJavascriptInterface")
                model.addDefaultJSBridge()

                val webView = WebView(context)
                // The caller gets the reference before configuration and loading, and
                // onWebViewLoad(false) below marks loading as started.
                setWebView(webView)

                onWebViewLoad.invoke(false)

                val webChromeBuilder =
                    DKWebChromeClient.Builder
                        .with(model)
                // The caller's callback runs first; because of the short-circuiting ||, the
                // builder's default listener is consulted only when the caller returns false.
                webChromeBuilder.setOnOverrideUrlLoadingListener(
                    object : OnShouldOverrideUrlLoadingListener {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest,
                            webViewClient: WebViewClient,
                        ): Boolean =
                            shouldOverrideUrlLoading.invoke(view, request) ||
                                webChromeBuilder.defaultShouldOverrideUrlLoadingListener.shouldOverrideUrlLoading(
                                    view,
                                    request,
                                    webViewClient,
                                )
                    },
                )

                val webChromeClient = webChromeBuilder.build()

                // Unlike the chrome client, this override listener uses only the caller's
                // callback, with no default fallback.
                val webViewClientBuilder =
                    DKWebViewClient.Builder
                        .with(model, webChromeClient)
                        .setOnPageLoadedListener(
                            object : OnPageLoadedListener {
                                override fun loaded() {
                                    onWebViewLoad.invoke(true)
                                    isViewLoaded.value = true
                                }
                            },
                        ).setOnOverrideUrlLoadingListener(
                            object : OnShouldOverrideUrlLoadingListener {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView,
                                    request: WebResourceRequest,
                                    webViewClient: WebViewClient,
                                ): Boolean = shouldOverrideUrlLoading.invoke(view, request)
                            },
                        )

                // Scripts are passed to the builder only when there are some.
                if (injectableScripts.isNotEmpty()) {
                    webViewClientBuilder.setInjectableScripts(injectableScripts)
                }

                webView.configure(model, webViewClientBuilder.build(), webChromeClient)

                webView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )

                // A transparent background lets the Compose content behind it show until the page
                // paints.
                webView.setBackgroundColor(Color.TRANSPARENT)

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                // Custom HTML bypasses configuration.url and the model's page and query params
                // entirely; it is loaded with no base URL.
                when (customHtmlContent) {
                    null ->
                        webView.load(
                            URL(configuration.url),
                            model,
                            model.pageParams,
                            model.queryParams,
                        )
                    else -> webView.loadDataWithBaseURL(null, customHtmlContent, "text/html", "UTF-8", null)
                }

                // Only a back key-down with history to go back to is consumed; returning false
                // lets the event propagate.
                webView.setOnKeyListener { _, keyCode, event ->
                    if (webViewCanGoBackEnabled && keyCode == KeyEvent.KEYCODE_BACK &&
                        event.action == KeyEvent.ACTION_DOWN
                    ) {
                        // Key-down only, so the matching key-up is not consumed here and passes
                        // on.
                        navigateBack(webView)
                    } else {
                        false
                    }
                }
                // Stored on the model only for a newly built view; a reused view is not assigned
                // here.
                model.webView = webView
                webView
            }
        }

    // Runs when the flag flips to true and reads the title once, as an empty string if null; later
    // title changes are not reported from here.
    LaunchedEffect(isViewLoaded.value) {
        if (isViewLoaded.value) {
            onWebViewTitleChanged.invoke(webView.title.orEmpty())
        }
    }

    // Reloads the configured page from a blank page when the user is logged in
    DisposableEffect(isUserLoggedIn) {
        // Also runs on first composition, so with a logged-in user the configured page is loaded
        // again here, even for a stored view; custom HTML is kept.
        if (isUserLoggedIn && loadPageFromBlank && customHtmlContent == null) {
            // Loading about:blank first clears the old document before the configured page is
            // loaded again with the model's params.
            webView.loadUrl("about:blank")
            webView.load(URL(configuration.url), model, model.pageParams, model.queryParams)
        }
        // onDispose runs both when isUserLoggedIn changes, before the effect reruns, and when
        // leaving composition. Example: a change from true to false blanks the page here, and the
        // rerun does not reload it because the user is no longer logged in.
        onDispose {
            if (loadPageFromBlank) {
                webView.loadUrl("about:blank")
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory returns the remembered instance, and there is no update block, so later
        // parameter changes are never pushed into the view.
        AndroidView(factory = { webView }, modifier = Modifier)

        // Box stacks later children on top, so the centered spinner overlays the WebView until the
        // page has loaded, and only when requested.
        if (!isViewLoaded.value && showProgressOnLoad) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    color = dkColors.objects.button,
                )
            }
        }
    }

    // The predicate lambda is remembered against the state object and reads the load flag on each
    // check, with the configured URL as the reason.
    ReportColdBootEndedWhen(
        reason = configuration.url,
        predicate = remember(isViewLoaded) { { isViewLoaded.value } },
    )
}
