package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import ag.x_2
import e1.m_2
import th.f1_2
import th.t1_2

object LocationStatusRepository {
    /**
     * Reads false until onStateUpdate first reports provider state.
     */
    private val locationProvidersEnabled: f1_2<Boolean> = x_2.b(false)
    val locationServicesEnabled: t1_2<Boolean> = m_2.f(locationProvidersEnabled)

    fun onStateUpdate(isEnabled: Boolean) {
        locationProvidersEnabled.value = isEnabled
    }
}
