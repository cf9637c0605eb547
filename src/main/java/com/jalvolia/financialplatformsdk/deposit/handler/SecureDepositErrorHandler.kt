/*
 * Turns web view errors into SecureDepositFailed results and publishes them on errorFlow. The
 * listener callback webViewError hands each error to onWebViewError, which starts a coroutine in
 * the supplied scope, picks a message and an optional code by the error's subtype, then emits. The
 * flow has no replay, so only collectors already subscribed at emit time see a failure.
 */
package com.jalvolia.financialplatformsdk.deposit.handler

import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.mobilebase.client.listener.OnWebViewErrorListener
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class SecureDepositErrorHandler(
    private val coroutineScope: CoroutineScope
) : OnWebViewErrorListener {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a value emitted while nobody collects is dropped.
     */
    private val _errorFlow = MutableSharedFlow<SecureDepositResult>()
    val errorFlow: SharedFlow<SecureDepositResult> = _errorFlow

    fun onWebViewError(webViewError: WebviewError) {
        // Launching in the given scope lets the suspending emit run from this non-suspending
        // callback; emits from separate calls are not ordered against each other.
        coroutineScope.launch {
            var errorDescription: String
            var errorCode: Int?

            when (webViewError) {
                is WebviewLoadError -> {
                    errorDescription = webViewError.error.description?.toString() ?: ""
                    // A null description and an empty one both end up as "Unknown
                    // WebviewLoadError", so this branch never emits an empty message.
                    if (errorDescription.isEmpty()) {
                        errorDescription = "Unknown WebviewLoadError"
                    }
                    errorCode = webViewError.error.errorCode
                }

                is WebviewHttpError -> {
                    // The HTTP error object may be null; then the message falls back to the fixed
                    // text and the code is null.
                    errorDescription = webViewError.error?.reasonPhrase ?: "Unknown WebViewHttpError"
                    errorCode = webViewError.error?.statusCode
                }

                else -> {
                    // Any other WebviewError subtype gets a generic message and no code.
                    errorDescription = "Unknown Network Error"
                    errorCode = null
                }
            }

            _errorFlow.emit(
                SecureDepositResult.SecureDepositFailed(
                    webViewHttpErrorCode = errorCode,
                    message = errorDescription
                )
            )
        }
    }

    override fun webViewError(error: WebviewError) {
        onWebViewError(error)
    }
}
