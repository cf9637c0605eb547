package com.jalvolia.financialplatformsdk.deposit.fragment

import com.jalvolia.financialplatformsdk.events.FPEvent

/**
 * Handles the secure deposit event emitted by the FP SDK.
 *
 * When an [FPEvent.OnOpenNewWebView] event is received, this function triggers the navigation to
 * an external generic web view using the provided URL.
 *
 * @param event The [FPEvent] to be processed.
 */
internal fun SecureDepositWebViewFragment.onFpEvent(event: FPEvent) {
    // When the fragment has no context, such as when it is detached, the request to open a new web
    // view is dropped.
    when (event) {
        is FPEvent.OnOpenNewWebView -> context?.let { showGenericWebViewFragmentUseCase.invoke(event.url, it) }
        // ignore other events
        else -> Unit
    }
}
