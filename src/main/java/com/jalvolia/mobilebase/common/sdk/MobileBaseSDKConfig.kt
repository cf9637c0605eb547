/*
 * Holds the external payment types and eligible deposit locations, both empty by default.
 */
package com.jalvolia.mobilebase.common.sdk

data class MobileBaseSDKConfig(
    val externalPaymentTypes: Set<String> = emptySet(),
    val eligibleDepositLocations: List<String> = emptyList()
)
