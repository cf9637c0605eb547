/*
 * Pairs the geolocation and permission startup task results in one value.
 */
package com.jalvolia.mobilebase.common.startup

data class MainPageSettledResult(
    val geolocationResult: StartupTaskResult,
    val permissionResult: StartupTaskResult
)
