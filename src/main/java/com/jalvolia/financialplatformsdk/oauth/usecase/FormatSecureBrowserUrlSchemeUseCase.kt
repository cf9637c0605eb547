package com.jalvolia.financialplatformsdk.oauth.usecase

import android.net.Uri
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType

/**
 * Use case for formatting the scheme for the secureBrowser redirect.
 */
internal class FormatSecureBrowserUrlSchemeUseCase {
    /**
     * Invokes the use case.
     *
     * @param deepLinkPrefix The prefix of the deep link.
     * @param secureBrowserFlowType The type of the secure browser flow.
     */
    operator fun invoke(
        deepLinkPrefix: String,
        secureBrowserFlowType: SecureBrowserFlowType
    ): String {
        // A null or blank host passes the check below, so it takes the first branch.
        val uri = Uri.parse(deepLinkPrefix)
        val scheme = uri.scheme
        val host = uri.host
        val builder = Uri.Builder().scheme(scheme)
        if (host.isNullOrBlank()) {
            builder.authority("trustlycallback")
        } else {
            builder.authority(host)
            builder.appendPath("trustlycallback")
        }
        // The flow type's name is always the last path segment.
        builder.appendPath(secureBrowserFlowType.name)
        return builder.build().toString()
    }
}
