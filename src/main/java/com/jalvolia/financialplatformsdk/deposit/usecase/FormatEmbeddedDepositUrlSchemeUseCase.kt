package com.jalvolia.financialplatformsdk.deposit.usecase

import android.net.Uri

/**
 * This use case prepares the URL scheme for embedded deposit deep-links.
 *
 * For example, a deep-link prefix of 'app://home' becomes 'app://home/embeddedDeposit'.
 */
class FormatEmbeddedDepositUrlSchemeUseCase {

    operator fun invoke(deepLinkPrefix: String): String {
        val deepLinkUri = Uri.parse(deepLinkPrefix)
        val scheme = deepLinkUri.scheme
        val host = deepLinkUri.host
        // Only the scheme and host carry over; any path, port or query in the prefix is dropped.
        val uriBuilder = Uri.Builder().apply {
            scheme(scheme)
            // A missing or blank host lands here, so embeddedDeposit is never appended as a path
            // without an authority.
            if (host.isNullOrBlank()) {
                // null or blank host: embeddedDeposit becomes the authority
                authority("embeddedDeposit")
            } else {
                authority(host)
                appendPath("embeddedDeposit")
            }
        }
        return uriBuilder.build().toString()
    }
}
