/*
 * Supplies the view-model factory for the legacy-callback web view, holding one configuration and
 * two contract handlers and passing them into every view model it creates.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract

class LegacyCallbackWebViewViewModelFactory(
    private val configuration: DKWebViewConfiguration,
    private val contractHandler: WebViewContract? = null,
    private val legacyContractHandler: LegacyWebViewContract,
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is ignored and the result is cast to T. The handlers are passed in
     * a different order from this constructor's: contract handler, legacy handler, then
     * configuration.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val configuration = configuration
        val contractHandler = contractHandler
        val legacyContractHandler = legacyContractHandler
        @Suppress("UNCHECKED_CAST")
        return LegacyCallbackWebViewViewModel(
            contractHandler,
            legacyContractHandler,
            configuration
        ) as T
    }
}
