package com.jalvolia.mobilebase.provider

import com.jalvolia.mobilebase.DKMobileBaseAppHost

import flow.ReadonlyStateFlow

/**
 * Gives access to the current app host as a read-only state flow.
 */
interface DkMobileBaseAppHostProvider {
    fun appHost(): ReadonlyStateFlow<DKMobileBaseAppHost>
}
