/*
 * Builds a WebView ViewModel for any given URL. The URL's host becomes the only entry in the
 * bridge configuration and the exact host the JavaScript bridge policy accepts. The app host is
 * read once from the config flow's current value at construction, so later emissions of that flow
 * are not seen. There is no contract handler, and the factory lets ViewModelProvider build the
 * ViewModel with the same arguments.
 */
package com.jalvolia.financialplatformsdk.deposit.viewmodel

import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.mobilebase.AllowExactHost
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * A WebView ViewModel used for general WebViews.
 *
 * - [Uri] url
 *
 * URL to load in the WebView.
 */
internal class GenericWebViewViewModel(
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    url: Uri,
) : LegacyCallbackWebViewViewModel(
    url = url.toString(),
    appHost = fpsdkConfigFlow.value.appHost,
    webViewBridgeConfiguration = WebViewBridgeConfiguration(
        listOf(url.host.orEmpty()),
    ),
    messageDispatcher = WebMessageDispatcher(),
    javascriptBridgePolicy = AllowExactHost(url.host.orEmpty()),
    cookieSyncBehavior = WebCookieManagerSync(),
    enableDomStorage = true,
    contractHandler = null,
) {
    companion object {
        fun factory(fpsdkConfigFlow: StateFlow<FPSDKConfig>, url: Uri): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast is unchecked: whatever class is requested, this factory returns a
                    // GenericWebViewViewModel.
                    return GenericWebViewViewModel(fpsdkConfigFlow, url) as T
                }
            }
        }
    }

    init {
        // Uses the process-wide CookieManager singleton.
        cookieManager = CookieManager.getInstance()
    }
}
