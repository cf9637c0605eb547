package com.jalvolia.mobilebase

/**
 * AppLinkConfiguration
 *
 * Holds the list of appLinks allowed on the device.
 *
 */
data class AppLinkConfiguration(
    val allowedAppLinks: List<AppLink> = listOf()
)
