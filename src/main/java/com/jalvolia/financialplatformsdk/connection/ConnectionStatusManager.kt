package com.jalvolia.financialplatformsdk.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.jalvolia.financialplatformsdk.lifecycle.AppStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Monitors and exposes the current network connection state.
 * Implements [AppStateListener] to manage network callbacks based on the app's lifecycle.
 */
internal class ConnectionStatusManager(private val context: Context, coroutineScope: CoroutineScope) :
    AppStateListener {

    /**
     * Each available network is kept here; isConnectionAvailable stays false until the first
     * onAvailable.
     */
    private val _connections = MutableStateFlow(setOf<Network>())

    /**
     * Emits `true` if there is at least one available network connection, `false` otherwise.
     */
    val isConnectionAvailable: StateFlow<Boolean> =
        _connections.map { connections ->
            connections.isNotEmpty()
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * Created once, so onBackground unregisters the same instance onForeground registered; Android
     * matches callbacks by identity.
     */
    private val networkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Copying gives StateFlow a new, unequal set, so the change is emitted; a repeated
                // network adds nothing.
                _connections.update { connections ->
                    connections.toMutableSet().apply {
                        add(network)
                    }
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                _connections.update { connections ->
                    connections.toMutableSet().apply {
                        remove(network)
                    }
                }
            }
        }
    }

    /**
     * The set is cleared here, as a network lost while unregistered is never reported; onForeground's
     * registration reports each network still available.
     */
    override fun onBackground() {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
        _connections.value = emptySet()
    }

    override fun onForeground() {
        // Only internet-capable networks on either Wi-Fi or cellular are tracked.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerNetworkCallback(networkRequest, networkCallback)
    }
}
