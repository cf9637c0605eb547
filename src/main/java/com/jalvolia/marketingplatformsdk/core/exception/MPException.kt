package com.jalvolia.marketingplatformsdk.core.exception

/**
 * Base exception class of the SDK.
 */
public open class MPException(
    message: String,
) : Exception(message)
