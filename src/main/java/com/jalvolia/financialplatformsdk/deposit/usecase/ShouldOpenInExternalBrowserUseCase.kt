/*
 * Decides whether a URL opens in an external browser: true when it contains any remote-configured
 * keyword; missing configuration or keywords yields false.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase

import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider

class ShouldOpenInExternalBrowserUseCase(
    private val fpRemoteConfigProvider: FPRemoteConfigProvider,
) {
    operator fun invoke(urlString: String): Boolean =
        fpRemoteConfigProvider.paymentTypesForExternalBrowser?.whitelistedKeywords.orEmpty().any {
            urlString.contains(it)
        }
}
