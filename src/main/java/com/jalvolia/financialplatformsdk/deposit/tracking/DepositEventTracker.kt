/*
 * Turns deposit-flow moments into analytics events sent through the injected
 * FPAnalyticsEventTracker, and holds no state of its own. Embedded-deposit events all pass through
 * trackEmbeddedDepositEvent, which builds a base property map from the flow type, URL and funds
 * needed, then merges the caller's extra properties over it. The failed and redirect helpers only
 * prepare those extras. Secure-deposit, connectivity and backgrounding events go straight to the
 * tracker, either with no properties or with small maps of string values. Key names and event
 * names come from the companion constants.
 */
package com.jalvolia.financialplatformsdk.deposit.tracking

import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker

class DepositEventTracker(private val tracker: FPAnalyticsEventTracker) {

    fun trackEmbeddedDepositEvent(
        eventName: String,
        depositFlowType: DepositFlowType,
        webViewLocation: String?,
        fundsNeeded: Number?,
        eventProps: Map<String, Any> = mapOf()
    ) {
        // This when is exhaustive over the enum, so adding a DepositFlowType constant fails
        // compilation until it gets an EntryPoint label here.
        val balanceType: String = when (depositFlowType) {
            DepositFlowType.BASE -> "Base"
            DepositFlowType.INSUFFICIENT_FUNDS -> "InsufficientFunds"
            DepositFlowType.BALANCE -> "BalanceDrawer"
        }

        // EntryPoint is always sent; Url and FundsNeeded are added only when they are non-null.
        val baseTrackingProps: MutableMap<String, Any> = mutableMapOf("EntryPoint" to balanceType)
        webViewLocation?.let { baseTrackingProps["Url"] = webViewLocation }
        fundsNeeded?.let { baseTrackingProps["FundsNeeded"] = fundsNeeded }
        // Map plus lets eventProps win on a key clash, so an extra "Url" entry replaces
        // webViewLocation.
        tracker.trackEvent(eventName, baseTrackingProps + eventProps)
    }

    fun trackEmbeddedDepositFailedEvent(
        depositFlowType: DepositFlowType,
        url: String,
        fundsNeeded: Number?,
        errorMessage: String,
        webviewErrorCode: Int?
    ) {
        // Only the error extras are built here; routing through trackEmbeddedDepositEvent adds the
        // EntryPoint, Url and FundsNeeded base properties.
        val errorProps = mutableMapOf<String, Any>(
            ERROR_MESSAGE to errorMessage,
        )

        // The error-code key is left out, rather than sent empty, when webviewErrorCode is null.
        webviewErrorCode?.let { errorProps[WEBVIEW_ERROR_CODE] = it }

        trackEmbeddedDepositEvent(
            EMBEDDED_DEPOSIT_FAILED,
            depositFlowType,
            url,
            fundsNeeded,
            errorProps,
        )
    }

    fun trackEmbeddedDepositRedirectEvent(
        depositRedirectState: String,
        depositFlowType: DepositFlowType,
        webViewLocation: String?,
        fundsNeeded: Number?,
    ) {
        trackEmbeddedDepositEvent(
            EMBEDDED_DEPOSIT_REDIRECT,
            depositFlowType,
            webViewLocation,
            fundsNeeded,
            mapOf("Redirect" to depositRedirectState),
        )
    }

    fun trackDepositNoConnection() {
        tracker.trackEvent(DEPOSIT_NO_CONNECTION)
    }

    fun trackShowSecureDeposit(isQDRedirect: Boolean) {
        // The flag travels as the text "true" or "false".
        val propMap = mapOf(IS_QD_REDIRECT to isQDRedirect.toString())
        tracker.trackEvent(SHOW_SECURE_DEPOSIT, propMap)
    }

    fun trackSecureDepositSuccessful(transaction: SuccessfulDepositTransaction){
        // Sends the id, amount and currency; the amount is sent as its toString text.
        val propMapSuccessfulTransaction = mapOf(
            TRANSACTION_ID to transaction.transactionId,
            TRANSACTION_AMOUNT to transaction.transactionAmount.toString(),
            CURRENCY_CODE to transaction.currencyCode
        )
        tracker.trackEvent(SECURE_DEPOSIT_SUCCESSFUL, propMapSuccessfulTransaction)
    }

    fun trackSecureDepositFailed(webViewHttpErrorCode: Int?=null, message: String?=null) {
        // Null arguments are not dropped: toString on a null gives "null", so both keys are always
        // present.
        val propMapFailedTransaction = mapOf(
            WEBVIEW_ERROR_CODE to webViewHttpErrorCode.toString(),
            ERROR_MESSAGE to message.toString()
        )
        tracker.trackEvent(SECURE_DEPOSIT_FAILED, propMapFailedTransaction)
    }

    fun trackSecureDepositCanceled() {
        tracker.trackEvent(SECURE_DEPOSIT_CANCELED)
    }

    fun trackShowSecureDepositSuccessModal() {
        tracker.trackEvent(SHOW_SECURE_DEPOSIT_SUCCESS_MODAL)
    }

    fun trackCloseSecureDepositSuccessModal(origin: String) {
        // origin is passed through unchanged as the DismissOrigin value.
        val propMap = mapOf(DISMISS_ORIGIN to origin)
        tracker.trackEvent(CLOSE_SECURE_DEPOSIT_SUCCESS_MODAL, propMap)
    }

    fun trackDepositActivityBackgrounded() {
        tracker.trackEvent(ACTIVITY_NOT_RESUMED)
    }

    /**
     * Property keys come first, then event names; the tracking methods above pick from these.
     */
    companion object {
        const val WEBVIEW_ERROR_CODE = "WebviewErrorCode"
        const val ERROR_MESSAGE = "ErrorMessage"
        const val TRANSACTION_ID = "TransactionId"
        const val TRANSACTION_AMOUNT = "TransactionAmount"
        const val CURRENCY_CODE = "CurrencyCode"
        const val DISMISS_ORIGIN = "DismissOrigin"
        const val IS_QD_REDIRECT = "IsQDRedirect"

        // Event Names
        const val EMBEDDED_DEPOSIT_SHOW = "EmbeddedDepositShow"
        const val EMBEDDED_DEPOSIT_SUCCESSFUL = "EmbeddedDepositSuccessful"
        const val EMBEDDED_DEPOSIT_FAILED = "EmbeddedDepositFailed"
        const val EMBEDDED_DEPOSIT_CANCELED = "EmbeddedDepositCancelled"
        const val EMBEDDED_DEPOSIT_REDIRECT = "EmbeddedDepositRedirect"

        // Secure Deposit Event Names
        const val DEPOSIT_NO_CONNECTION = "Deposit_No_Connection"
        const val SHOW_SECURE_DEPOSIT = "SD_Show"
        const val SECURE_DEPOSIT_SUCCESSFUL = "SD_Successful"
        const val SECURE_DEPOSIT_FAILED = "SD_Failed"
        const val SECURE_DEPOSIT_CANCELED = "SD_Canceled"
        const val SHOW_SECURE_DEPOSIT_SUCCESS_MODAL = "SD_Show_Success_Modal"
        const val CLOSE_SECURE_DEPOSIT_SUCCESS_MODAL = "SD_Close_Success_Modal"

        const val ACTIVITY_NOT_RESUMED = "EmbeddedDepositActivityNotResumed"
    }
}
