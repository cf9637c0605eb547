/*
 * Drives the Secure Deposit WebView and reduces everything that can end it to one stream of
 * SecureDepositResult values. Load errors reach the error handler through loadErrorHook, and the
 * flows of the error handler and the URL loading handler are merged into secureDepositResultFlow.
 * JavaScript bridge dismissals and page closes post a cancellation directly. The companion factory
 * resolves the URL and the allowed host from the configs, and that host is both the only entry in
 * the bridge configuration and the only host the JavaScript bridge policy accepts.
 */
package com.jalvolia.financialplatformsdk.deposit.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.deposit.usecase.GetSecureDepositUrlUseCase
import com.jalvolia.financialplatformsdk.di.DaggerViewModelFactory
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.webview.DefaultWebViewContract
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.mobilebase.AllowExactHost
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.contracts.V1Payloads
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * A ViewModel for the Secure Deposit WebView.
 *
 * @param appHost [DKMobileBaseAppHost] of the host app.
 * @param url [String] URL to load the WebView.
 * @param host [String] host the WebView is allowed to load
 */
internal class SecureDepositViewModel(
    appHost: DKMobileBaseAppHost,
    url: String,
    host: String,
    private val errorHandler: SecureDepositErrorHandler,
    val urlLoadingHandler: SecureDepositUrlLoadingHandler,
) : LegacyCallbackWebViewViewModel(
    url = url,
    appHost = appHost,
    webViewBridgeConfiguration = WebViewBridgeConfiguration(
        listOf(host),
    ),
    messageDispatcher = WebMessageDispatcher(),
    javascriptBridgePolicy = AllowExactHost(host),
    cookieSyncBehavior = WebCookieManagerSync(),
    loadErrorHook = errorHandler::onWebViewError,
    enableDomStorage = true,
    contractHandler = DefaultWebViewContract(),
) {
    /**
     * The base close behaviour runs first, then a cancel is reported with the legacy origin
     * string, which distinguishes it from the cancel raised by the bridge onDismiss callback.
     */
    override fun onClosePage() {
        super.onClosePage()
        setSecureDepositResult(SecureDepositResult.SecureDepositCanceled(LEGACY_CALLBACK_ORIGIN))
    }

    init {
        cookieManager = CookieManager.getInstance()
        // Forward error and URL loading results to the result flow
        viewModelScope.launch {
            // collectLatest cancels an emit that is still suspended when the next value arrives,
            // so under backpressure only the newest result from either handler is forwarded.
            merge(
                errorHandler.errorFlow,
                urlLoadingHandler.secureDepositResultFlow,
            ).collectLatest {
                _secureDepositResultFlow.emit(it)
            }
        }
        setupStandardJSBridgeCallbacks()
    }

    /**
     * replay = 1 keeps the latest result, so a collector that subscribes after the result was
     * emitted still receives it.
     */
    private val _secureDepositResultFlow = MutableSharedFlow<SecureDepositResult>(replay = 1)
    val secureDepositResultFlow: SharedFlow<SecureDepositResult> = _secureDepositResultFlow

    private fun setupStandardJSBridgeCallbacks() {
        onOpenNewWebview = {
            eventsManager.dispatchEvent(FPEvent.OnOpenNewWebView(it.rawValue))
        }
        onOpenNativeContactUs = { onContactUs("OPEN_NATIVE_CONTACT_US") }
        // Dismissal goes through setSecureDepositResult, which launches, because this callback is
        // not a coroutine.
        onDismiss = {
            eventsManager.dispatchEvent(FPEvent.OnDismiss)
            setSecureDepositResult(
                SecureDepositResult.SecureDepositCanceled(STANDARD_CALLBACK_ORIGIN)
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Writes the shared CookieManager's in-memory cookies to persistent storage when the
        // ViewModel is destroyed.
        cookieManager.flush()
    }

    /**
     * Launches in viewModelScope so that non-suspending callers can emit. Once the ViewModel is
     * cleared, that scope is cancelled and the result is dropped.
     */
    fun setSecureDepositResult(result: SecureDepositResult) {
        viewModelScope.launch {
            _secureDepositResultFlow.emit(result)
        }
    }

    @Suppress("MagicNumber")
    companion object {
        private const val LEGACY_CALLBACK_ORIGIN = "Legacy Webview Callback"
        private const val STANDARD_CALLBACK_ORIGIN = "Standard Webview Callback"
        fun factory(
            fpsdkConfig: FPSDKConfig,
            secureDepositConfig: SecureDepositConfig?,
            errorHandler: SecureDepositErrorHandler,
            urlLoadingHandler: SecureDepositUrlLoadingHandler,
        ): ViewModelProvider.Factory = run {
            // Built once per factory call. For each ViewModel the factory creates, invoke()
            // supplies the URL and host supplies the allowed host.
            val urlUseCase = GetSecureDepositUrlUseCase(
                fpsdkConfig,
                secureDepositConfig,
            )
            DaggerViewModelFactory {
                SecureDepositViewModel(
                    appHost = fpsdkConfig.appHost,
                    url = urlUseCase.invoke(),
                    host = urlUseCase.host,
                    errorHandler = errorHandler,
                    urlLoadingHandler = urlLoadingHandler,
                )
            }
        }
    }
}
