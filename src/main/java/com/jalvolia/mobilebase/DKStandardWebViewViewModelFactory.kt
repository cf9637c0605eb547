/*
 * Builds the web-view view model for a ViewModelProvider by passing every field of the given
 * DKWebViewConfiguration, plus the optional WebViewContract handler, to its constructor.
 */
package com.jalvolia.mobilebase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.mobilebase.contracts.WebViewContract

class DKStandardWebViewViewModelFactory(
    private val configuration: DKWebViewConfiguration,
    private val handler: WebViewContract? = null
    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because a DKStandardWebViewViewModel is returned whatever
        // modelClass is asked for. Argument order must match that constructor.
        @Suppress("UNCHECKED_CAST")
        return DKStandardWebViewViewModel(
            configuration.url,
            configuration.appHost,
            configuration.webViewBridgeConfiguration,
            configuration.messageDispatcher,
            configuration.javascriptBridgePolicy,
            configuration.cookieSyncBehavior,
            configuration.loadErrorHook,
            configuration.enableDomStorage,
            handler
        ) as T
    }
}
