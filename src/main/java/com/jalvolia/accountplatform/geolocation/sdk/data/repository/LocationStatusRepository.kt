/*
 * Holds a single shared flag for whether location services are enabled. The flag starts false
 * until onStateUpdate reports otherwise, and it is exposed read-only as a StateFlow.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow

object LocationStatusRepository {
    private val locationProvidersEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val locationServicesEnabled: StateFlow<Boolean> = locationProvidersEnabled.asStateFlow()

    fun onStateUpdate(isEnabled: Boolean) {
        locationProvidersEnabled.value = isEnabled
    }
}
