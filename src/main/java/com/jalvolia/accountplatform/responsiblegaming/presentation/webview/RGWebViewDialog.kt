/*
 * Shows a full-screen Compose dialog that hosts a single WebView, set up through the mobilebase
 * view model, with a spinner until the page reports it has loaded. RGWebViewDialog builds the
 * configuration and event contract, gets the view model from its factory, and builds one
 * remembered WebView whose page-loaded listener flips the state that RGWebView reads. A WEBVIEW
 * contract event is parsed into a URL and handed to onWebRedirection. A non-null webRedirectionUrl
 * passed back in is opened in the page and then cleared. Both release paths go through
 * onWebViewRelease, so the WebView is destroyed once whether or not it was ever shown.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.component.APAppBarWebViewComponent
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.core.extension.from
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKStandardWebViewViewModelFactory
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import com.jalvolia.mobilebase.contracts.ContractEvents
import com.jalvolia.mobilebase.load
import com.jalvolia.mobilebase.utils.JsonUtils
import com.jalvolia.mobilebase.utils.addLegacyCallbacks
import com.google.gson.annotations.SerializedName

import java.net.URL

import org.json.JSONObject

/**
 * Log tag for the redirection message and the parse-fallback messages below.
 */
private const val TAG = "RGWebViewDialog"

/**
 * Stateless wrapper that only chooses between the spinner and the app bar plus the WebView;
 * usePlatformDefaultWidth = false lets the dialog take the full screen width instead of the
 * platform dialog width.
 */
@Composable
private fun RGWebView(
    webView: WebView,
    isWebViewLoaded: Boolean,
    onDismiss: () -> Unit,
    onRelease: (WebView) -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        if (isWebViewLoaded) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                APAppBarWebViewComponent(onDismiss, "")
                // The factory returns the WebView built by the caller rather than creating a new
                // one, so page state survives the switch from the spinner; update is empty and
                // onRelease is passed through for cleanup.
                AndroidView(
                    factory = {
                        webView
                    }, update = { }, onRelease = onRelease
                )
            }
        } else {
            // Loading indicator until the page reports it has loaded
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(color = dkColors.objects.apBrandColor)
            }
        }
    }
}

@Composable
fun RGWebViewDialog(
    url: String,
    webRedirectionUrl: String?,
    onDismiss: () -> Unit,
    onWebRedirection: (String?) -> Unit
) {
    val context = LocalContext.current
    // Starts false and is set to true only by the page-loaded listener; it drives both the spinner
    // switch and the dispose check below.
    var isWebViewLoaded by remember { mutableStateOf(false) }
    val configuration = getConfiguration(url)
    // Keyed on onWebRedirection, so the same wrapper instance is reused until the caller passes a
    // different callback.
    val newUrl = remember(onWebRedirection) {
        { it: String ->
            onWebRedirection(it)
        }
    }

    val combinedWebContract = getCombinedWebContract(context, onDismiss, newUrl)

    val viewModelFactory = DKStandardWebViewViewModelFactory(
        configuration,
        combinedWebContract
    )

    // viewModel returns the existing instance for the same owner on later compositions, so the
    // factory and the contract it holds are only used when the view model is first created.
    val dkStandardWebViewViewModel = viewModel<DKStandardWebViewViewModel>(
        factory = viewModelFactory
    )

    val cookieManager = CookieManager.getInstance()
    dkStandardWebViewViewModel.cookieManager = cookieManager

    // Runs on each composition of this function, with the contract built in that same composition.
    dkStandardWebViewViewModel.addLegacyCallbacks(combinedWebContract)
    // Unkeyed remember: the WebView and its clients are built once, and the listener keeps a
    // reference to the isWebViewLoaded state.
    val webView = remember {
        WebView(context).apply {
            val webChromeClient = DKWebChromeClient.Builder.with(dkStandardWebViewViewModel).build()
            configure(
                dkStandardWebViewViewModel,
                DKWebViewClient.Builder.with(
                    dkStandardWebViewViewModel,
                    webChromeClient
                )
                    .setOnPageLoadedListener(object : OnPageLoadedListener {
                        override fun loaded() {
                            // Writing the state triggers recomposition, and RGWebView then swaps
                            // the spinner for the WebView.
                            isWebViewLoaded = true
                        }
                    })
                    .build(),
                webChromeClient
            )

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // java.net.URL throws MalformedURLException if the configured string is not a valid
            // URL.
            load(URL(configuration.url), dkStandardWebViewViewModel)
            // Stored on the view model so customWebRedirection can reach the page later through
            // webViewViewModel.webView.
            dkStandardWebViewViewModel.webView = this
        }
    }

    RGWebView(
        webView,
        isWebViewLoaded,
        onDismiss,
        onRelease = {
            onWebViewRelease(it, dkStandardWebViewViewModel)
        })
    // When the page never reported loaded, the AndroidView was not composed and its onRelease
    // does not run, so the WebView is released here instead.
    DisposableEffect(webView) {
        onDispose {
            // If the page did load, the AndroidView's onRelease already handled cleanup, so
            // skipping it here avoids destroying the WebView twice.
            if (!isWebViewLoaded) {
                onWebViewRelease(webView, dkStandardWebViewViewModel)
            }
        }
    }
    // Opens a pending redirection in the web view, then clears it
    LaunchedEffect(webRedirectionUrl) {
        webRedirectionUrl?.let {
            customWebRedirection(it, dkStandardWebViewViewModel)
            // Clearing through the callback changes the effect key to null, and the restarted
            // effect then does nothing.
            onWebRedirection(null)
        }
    }
}

/**
 * JSONObject.quote turns the URL into a JavaScript string literal, so a value such as a"b is sent
 * as "a\"b" and cannot end the literal early; nothing is evaluated if the view model holds no
 * WebView.
 */
private fun customWebRedirection(it: String, webViewViewModel: DKStandardWebViewViewModel) {
    DkLog.d(TAG, "new page redirection : $it")
    webViewViewModel.webView?.evaluateJavascript(
        "window.open(${JSONObject.quote(it)})",
        null
    )
}

/**
 * Of the four lambdas passed to ContractConfig, only the first (event handling) and the third
 * (calls onDismiss) do anything; the other two are empty.
 */
private fun getCombinedWebContract(
    context: Context,
    onDismiss: () -> Unit,
    onNewWebRedirection: (String) -> Unit
): CombinedWebViewContractImpl = CombinedWebViewContractImpl(
    ContractConfig(
        context,
        { event: ContractEvents, data: Any? ->
            when (event) {
                ContractEvents.WEBVIEW -> {
                    // Local type used only as the parse target: the payload needs url and title
                    // keys, but only url is used.
                    data class OpenNewWebviewData(
                        @SerializedName("url")
                        val url: String,
                        @SerializedName("title")
                        val title: String
                    )

                    // runCatching turns any exception from the conversion into a failed Result
                    // instead of letting it escape the event callback.
                    val parseData = runCatching {
                        JsonUtils().convertToObject<OpenNewWebviewData>(
                            data?.toString(),
                            OpenNewWebviewData::class.java
                        )
                    }
                    parseData.onSuccess {
                        onNewWebRedirection(it.url)
                    }

                    // Fall back to opening the raw payload when it is not valid JSON
                    if (parseData.exceptionOrNull() != null) {
                        // On a parse failure the payload's string form is passed on as the URL
                        // itself.
                        DkLog.d(TAG, "Json parsing has failed for $data.")
                        DkLog.d(TAG, "Attempting to launch $data in webview.")
                        onNewWebRedirection(data.toString())
                    }
                }

                else -> {}
            }
        },
        { },
        { onDismiss() },
        { }
    )
)

/**
 * Every call builds a fresh bridge, dispatcher and cookie sync; the host data comes from
 * AccountPageSdk's appInfo, environment and deviceInfo, and the Custom lambda always returns true.
 */
private fun getConfiguration(url: String): DKWebViewConfiguration = with(AccountPageSdk) {
    DKWebViewConfiguration(
        url,
        DKMobileBaseAppHost.from(
            appInfo,
            environment,
            deviceInfo,
            null
        ),
        WebViewBridgeConfiguration(),
        WebMessageDispatcher(),
        Custom { true },
        WebCookieManagerSync(),
        true,
        { },
    )
}

/**
 * Shared by both release paths: the view model's view reference is cleared first, then the WebView
 * is destroyed.
 */
private fun onWebViewRelease(
    it: WebView,
    webViewViewModel: DKStandardWebViewViewModel
) {
    webViewViewModel.clearViewReference()
    it.destroy()
}
