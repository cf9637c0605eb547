/*
 * Exception for an HTTP error in the web view. Its message carries the failing URL and the error
 * text.
 */
package com.jalvolia.marketingplatformsdk.referafriend.exception

import com.jalvolia.mobilebase.results.WebviewError

internal class ReferAfriendWebViewHttpException(
    override val message: String,
    override val error: WebviewError,
) : ReferAFriendException(
    message = message,
    error = error,
)
