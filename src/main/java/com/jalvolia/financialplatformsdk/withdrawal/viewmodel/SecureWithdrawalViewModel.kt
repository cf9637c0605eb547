/*
 * Drives the withdrawal web page and tracks its lifecycle in a small redux store. At construction
 * it builds the page URL and limits the JavaScript bridge to that exact host. Webview errors
 * travel to the error handler, come back through its error flow and become Error actions. Bridge
 * dismiss calls and legacy page closes dispatch Close actions tagged with their origin. Tracking
 * middleware sees every dispatched action, and cookies are flushed when the view model is cleared.
 */
package com.jalvolia.financialplatformsdk.withdrawal.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import com.jalvolia.financialplatformsdk.di.DaggerViewModelFactory
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.webview.DefaultWebViewContract
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.financialplatformsdk.withdrawal.analytics.WithdrawalEventTracker
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler
import com.jalvolia.financialplatformsdk.withdrawal.redux.WithdrawalAction
import com.jalvolia.financialplatformsdk.withdrawal.redux.WithdrawalState
import com.jalvolia.financialplatformsdk.withdrawal.redux.WithdrawalTrackingMiddlewareFactory
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase
import com.jalvolia.mobilebase.AllowExactHost
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The superclass arguments are evaluated once, when the object is created. The URL and allowed
 * host therefore reflect the configuration at that moment, and later config changes do not move an
 * already created page.
 */
internal class SecureWithdrawalViewModel(
    withdrawalEventTracker: WithdrawalEventTracker,
    fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    getWithdrawalUrlUseCase: GetWithdrawalUrlUseCase,
    private val errorHandler: WithdrawalErrorHandler,
) : LegacyCallbackWebViewViewModel(
    url = getWithdrawalUrlUseCase(),
    appHost = fpsdkConfigFlow.value.appHost,
    webViewBridgeConfiguration = WebViewBridgeConfiguration(enabledHosts = listOf(getWithdrawalUrlUseCase.host)),
    messageDispatcher = WebMessageDispatcher(),
    javascriptBridgePolicy = AllowExactHost(getWithdrawalUrlUseCase.host),
    cookieSyncBehavior = WebCookieManagerSync(),
    enableDomStorage = true,
    contractHandler = DefaultWebViewContract(),
) {
    /**
     * The reducer maps Close to Closed, OnPageLoad to Presenting, and Error to Canceled with the
     * error's reason. Any other action leaves the state unchanged. For example, Error(e) while
     * Presenting yields Canceled(e).
     */
    internal val store: Store<WithdrawalState> = createStore(
        { state, action ->
            when (action) {
                is WithdrawalAction.Close -> WithdrawalState.Closed
                is WithdrawalAction.OnPageLoad -> WithdrawalState.Presenting
                is WithdrawalAction.Error -> WithdrawalState.Canceled(action.reason)
                else -> state
            }
        },
        WithdrawalState.InitialState,
        applyMiddleware(
            WithdrawalTrackingMiddlewareFactory().invoke(withdrawalEventTracker),
        ),
    )

    val withdrawalState: StateFlow<WithdrawalState> = store.stateFlow

    init {
        // Assigned here because onCleared flushes this same manager.
        cookieManager = CookieManager.getInstance()

        // Runs in viewModelScope, so collection stops when the view model is cleared. Until then,
        // every emitted error is turned into a Canceled state.
        viewModelScope.launch {
            errorHandler.errorFlow.collect { error ->
                store.dispatch(WithdrawalAction.Error(error))
            }
        }

        setupStandardJSBridgeCallbacks()
    }

    private fun setupStandardJSBridgeCallbacks() {
        // Notifies SDK listeners and moves the store to Closed, tagging the standard origin so
        // tracking can tell it apart from a legacy close.
        onDismiss = {
            eventsManager.dispatchEvent(FPEvent.OnDismiss)
            store.dispatch(WithdrawalAction.Close(STANDARD_CALLBACK_ORIGIN))
        }

        onOpenNativeContactUs = {
            onContactUs("OPEN_NATIVE_CONTACT_US")
        }

        // Only forwards the payload's raw value as an event; the store state is not changed.
        onOpenNewWebview = { url: V1Payloads.OpenNewWebview ->
            eventsManager.dispatchEvent(FPEvent.OnOpenNewWebView(url.rawValue))
        }
    }

    fun dispatch(action: WithdrawalAction) = store.dispatch(action)

    /**
     * Errors are not dispatched directly. They come back through errorHandler.errorFlow, which
     * init collects.
     */
    override fun handleError(webviewError: WebviewError) {
        errorHandler.onWebviewError(webviewError)
    }

    /**
     * The Close action is dispatched only after the base class's close handling has run.
     */
    override fun onClosePage(): Unit = super.onClosePage().also {
        store.dispatch(WithdrawalAction.Close(LEGACY_CALLBACK_ORIGIN))
    }

    companion object {
        // Native Callback Origins
        private const val LEGACY_CALLBACK_ORIGIN = "Legacy Webview Callback"
        private const val STANDARD_CALLBACK_ORIGIN = "Standard Webview Callback"
        /**
         * Gets the view model from the withdrawal component of the shared injector, so its
         * dependencies come from that graph.
         */
        fun factory(): DaggerViewModelFactory<SecureWithdrawalViewModel> = DaggerViewModelFactory {
            InjectorProvider.getInstance().withdrawalComponent().create().viewModel
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Writes the web cookies held in memory to persistent storage before the view model goes
        // away.
        cookieManager.flush()
    }
}
