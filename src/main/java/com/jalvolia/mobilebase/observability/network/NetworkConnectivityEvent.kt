package com.jalvolia.mobilebase.observability.network

import androidx.annotation.Keep

/** The network connection event structure to be logged after reported by the system network manager. */
@Keep
data class NetworkConnectivityEvent(
    val averageNetworkSpeedRecorded: Double,
    val connectivityStatus: NetworkConnectivityStatus
)
