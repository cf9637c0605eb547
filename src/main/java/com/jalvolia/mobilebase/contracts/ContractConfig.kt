package com.jalvolia.mobilebase.contracts

import android.content.Context

/**
 * Configuration for contract implementations to provide platform-specific behaviors.
 */
data class ContractConfig(
    val context: Context,
    val navigate: (ContractEvents, Any?) -> Unit,
    val logout: () -> Unit,
    val requestLocation: (Boolean) -> Unit,
    val closeWebview: () -> Unit,
    val trackEvent: (String) -> Unit,
    val trackEventWithProps: ((String, Map<String, String>) -> Unit)? = null
) {
    // Uses a no-op handler for trackEventWithProps
    constructor(
        context: Context,
        navigate: (ContractEvents, Any?) -> Unit,
        logout: () -> Unit,
        requestLocation: (Boolean) -> Unit,
        closeWebview: () -> Unit,
        trackEvent: (String) -> Unit
    ) : this(context, navigate, logout, requestLocation, closeWebview, trackEvent, { _, _ -> })

    // Uses no-op handlers for logout and trackEventWithProps
    constructor(
        context: Context,
        navigate: (ContractEvents, Any?) -> Unit,
        requestLocation: (Boolean) -> Unit,
        closeWebview: () -> Unit,
        trackEvent: (String) -> Unit
    ) : this(context, navigate, {}, requestLocation, closeWebview, trackEvent, { _, _ -> })

    // Uses a no-op logout handler
    constructor(
        context: Context,
        navigate: (ContractEvents, Any?) -> Unit,
        requestLocation: (Boolean) -> Unit,
        closeWebview: () -> Unit,
        trackEvent: (String) -> Unit,
        trackEventWithProps: ((String, Map<String, String>) -> Unit)? = null
    ) : this(context, navigate, {}, requestLocation, closeWebview, trackEvent, trackEventWithProps)
}
