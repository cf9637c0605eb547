/*
 * ViewModelProvider factory that holds the constructor arguments of GenericWebViewModel, so the
 * view model can be built through the lifecycle machinery. Each create call builds a new instance
 * from the same held values.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract
import com.jalvolia.mobilebase.contracts.WebViewContract

internal class GenericWebViewModelFactory(
    private val correctiveActionEventProp: CorrectiveActionEventProp,
    private val configuration: DKWebViewConfiguration,
    private val contractHandler: WebViewContract? = null,
    private val legacyContractHandler: LegacyWebViewContract,
    private val onResultListener: GenericWebViewResultListener? = null
): ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; the GenericWebViewModel is cast to whatever T the caller asked
     * for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GenericWebViewModel(
            correctiveActionEventProp,
            configuration,
            contractHandler,
            legacyContractHandler,
            onResultListener,
        ) as T
    }
}
