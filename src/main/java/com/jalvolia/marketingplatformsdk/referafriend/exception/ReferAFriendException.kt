/*
 * Sealed base for Refer-a-Friend exceptions, which pairs the message with the web view error
 * behind it.
 */
package com.jalvolia.marketingplatformsdk.referafriend.exception

import com.jalvolia.mobilebase.results.WebviewError

internal sealed class ReferAFriendException(
    override val message: String,
    open val error: WebviewError,
) : Exception(message)
