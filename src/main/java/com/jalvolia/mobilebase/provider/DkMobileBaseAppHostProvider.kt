/*
 * Supplies the app host as a StateFlow, whose current value callers can read or collect.
 */
package com.jalvolia.mobilebase.provider

import com.jalvolia.mobilebase.DKMobileBaseAppHost

import kotlinx.coroutines.flow.StateFlow

interface DkMobileBaseAppHostProvider {
    fun appHost(): StateFlow<DKMobileBaseAppHost>
}
