/*
 * Turns web view failures and logout events into WithdrawalFailureReason values on one shared
 * stream. The constructor starts a collector on the auth flow, and the web view client calls
 * webViewError, which maps the error type and emits the result. Both paths emit from coroutines on
 * the given scope, so both stop when that scope is cancelled.
 */
package com.jalvolia.financialplatformsdk.withdrawal.handler

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.mobilebase.client.listener.OnWebViewErrorListener
import com.jalvolia.mobilebase.results.UnknownError
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Handles errors related to the secure withdrawal feature.
 * @param authEventFlow the event source for auth state changes from the SDK.
 * @param coroutineScope the [CoroutineScope] to launch coroutines with.
 */
class WithdrawalErrorHandler(
    private val authEventFlow: StateFlow<FPAuthEvent>,
    private val coroutineScope: CoroutineScope
) : OnWebViewErrorListener {
    /**
     * No replay or buffer: emit waits for the current collectors, and a value emitted while none
     * are collecting is not kept.
     */
    private val _errorFlow = MutableSharedFlow<WithdrawalFailureReason>()
    /**
     * Emits the reasons for withdrawal failures.
     */
    val errorFlow: SharedFlow<WithdrawalFailureReason> = _errorFlow

    init {
        coroutineScope.launch {
            // StateFlow delivers its current value first, so a handler built while already
            // LoggedOut emits at once, and repeated equal values are not delivered again.
            authEventFlow.collect { event ->
                if (event == FPAuthEvent.LoggedOut) {
                    _errorFlow.emit(WithdrawalFailureReason.LoggedOut)
                }
            }
        }
    }

    fun onWebviewError(webviewError: WebviewError) {
        coroutineScope.launch {
            // There is no else branch, so these three types cover every WebviewError.
            val failureReason = when (webviewError) {
                is WebviewLoadError -> {
                    WithdrawalFailureReason.WebViewLoadFailure(
                        webviewError.error.errorCode,
                        webviewError.error.description.toString()
                    )
                }

                is WebviewHttpError -> {
                    // A null error gives a null status code and the message "null".
                    WithdrawalFailureReason.HttpError(
                        webviewError.error?.statusCode,
                        webviewError.error.toString()
                    )
                }

                is UnknownError -> {
                    WithdrawalFailureReason.UnknownFailure("An unknown error occurred attempting to load secure withdrawal")
                }
            }
            _errorFlow.emit(failureReason)
        }
    }

    override fun webViewError(error: WebviewError) {
        onWebviewError(error)
    }
}
