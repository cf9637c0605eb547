/*
 * Declares a remote-config source whose implementers supply a nullable
 * paymentTypesForExternalBrowser; the companion holds the lookup key string.
 */
package com.jalvolia.financialplatformsdk.domain

import com.jalvolia.financialplatformsdk.domain.models.ExternalBrowserPaymentTypes

public interface FPRemoteConfigProvider {
    public companion object {
        public const val EXTERNAL_BROWSER_PAYMENT_TYPES_KEY: String = "Gaming_PaymentTypesOpenInExternalBrowser"
    }

    public val paymentTypesForExternalBrowser: ExternalBrowserPaymentTypes?
}
