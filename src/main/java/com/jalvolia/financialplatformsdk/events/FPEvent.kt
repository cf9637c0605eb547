/*
 * The closed set of events the SDK reports: singleton objects for navigation, dismissal and a bad
 * url, and two data classes that carry the url to open.
 */
package com.jalvolia.financialplatformsdk.events

sealed interface FPEvent {
    object OnOpenRewards: FPEvent
    object OnOpenBalanceDetails: FPEvent
    object OnDismiss: FPEvent
    object OnInvalidUrlForExternalBrowser: FPEvent
    object OnOpenTransactionHistory: FPEvent
    object OnOpenWithdrawal: FPEvent
    object OnOpenContactUs: FPEvent

    data class OnOpenNewWebView(val url: String): FPEvent
    data class OnOpenInExternalBrowser(val url: String): FPEvent

}
