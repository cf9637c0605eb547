package com.jalvolia.financialplatformsdk.domain.models

import com.jalvolia.mobilebase.DKMobileBaseAppHost

/**
 * Configuration data class for the FPSDK.
 * @property appHost The [DKMobileBaseAppHost] for the application.
 * @property eligibleDepositLocations A list of eligible deposit locations. Defaults to an empty list.
 * @property product The [DKProduct] associated with the SDK.
 * @property operator The [DKOperator] associated with the SDK.
 */
data class FPSDKConfig(
    val appHost: DKMobileBaseAppHost,
    val eligibleDepositLocations: List<String> = emptyList(),
    val product: DKProduct,
    val operator: DKOperator
)
