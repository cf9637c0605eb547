/*
 * Closed set of three connectivity states, each a singleton object.
 */
package com.jalvolia.accountplatform.contracts

sealed class ConnectivityState {
    object Connected : ConnectivityState()
    object Disconnected : ConnectivityState()
    object Unknown : ConnectivityState()
}
