/*
 * Hands the financial platform SDK the external-browser payment types given at construction and
 * returns that same instance on every read.
 */
package com.jalvolia.mobilebase.common.financialplatform

import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.ExternalBrowserPaymentTypes

class FPMBRemoteConfigProvider(
    private val externalBrowserPaymentTypes: ExternalBrowserPaymentTypes,
) : FPRemoteConfigProvider {
    override val paymentTypesForExternalBrowser: ExternalBrowserPaymentTypes
        get() = externalBrowserPaymentTypes
}
