package com.jalvolia.mobilebase.observability.network

/** Used to categorize different types of network states. */
enum class NetworkConnectivityStatus {
    // Complete loss of network connection.
    LOST_CONNECTION,

    // Network is still there but about to be lost.
    LOSING_CONNECTION,

    // Network is fine and available.
    CONNECTION_AVAILABLE,

    // Network is slow but there is still service.
    SLOW_NETWORK
}
