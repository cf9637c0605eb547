/*
 * Supplies LegacyCallbackWebViewViewModel to ViewModelProvider, holding the constructor arguments
 * until the provider asks for an instance.
 */
package com.jalvolia.marketingplatformsdk.core.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.WebViewContract

internal class LegacyCallbackWebViewViewModelFactory(
    private val legacyWebViewCallbackHandler: LegacyWebViewCallbackHandler,
    private val configuration: DKWebViewConfiguration,
    private val contractHandler: WebViewContract? = null,
    private val initialPageParams: Map<String, String>? = null
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and builds a new view model from the stored arguments on every call; the
     * cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LegacyCallbackWebViewViewModel(
            legacyWebViewCallbackHandler,
            contractHandler,
            configuration,
            initialPageParams
        ) as T
    }
}
