/*
 * Exception for a web view error of unknown kind. GenerateWebViewErrorMessageUseCase builds it
 * with the error attached.
 */
package com.jalvolia.marketingplatformsdk.referafriend.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class ReferAFriendUnknownWebViewException(
    override val message: String,
    override val error: WebviewError,
) : ReferAFriendException(
    message = message,
    error = error,
)
