package com.jalvolia.accountplatform.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.jalvolia.accountplatform.contracts.ConnectivityState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Helper class for listening for connectivity changes.
 * @param context Pass in a reference to application context.
 */
class NetworkConnectivityManager(private val context: Context) : ConnectivityManager.NetworkCallback(), AutoCloseable {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    private var previousConnectivityState: ConnectivityState = ConnectivityState.Unknown

    /**
     * replay = 1 hands the latest state to each new collector. tryEmit never suspends; when a
     * collector falls behind, the oldest value is dropped.
     */
    private val _state = MutableSharedFlow<ConnectivityState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val state: Flow<ConnectivityState> get() = _state

    init {
        connectivityManager.registerDefaultNetworkCallback(this)

        // The initial emission comes from here, not from the callbacks, and records
        // it in previousConnectivityState.
        updateInitialConnectivityState()
    }

    private fun updateInitialConnectivityState() {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // A missing network, missing capabilities or no INTERNET capability all count as
        // Disconnected.
        val isNetworkAvailable = (activeNetwork != null && capabilities != null) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        if (isNetworkAvailable) {
            previousConnectivityState = ConnectivityState.Connected
            _state.tryEmit(ConnectivityState.Connected)
        } else {
            previousConnectivityState = ConnectivityState.Disconnected
            _state.tryEmit(ConnectivityState.Disconnected)
        }
    }

    /**
     * Run only one of close or unregisterCallback, because unregistering an already unregistered
     * callback throws IllegalArgumentException.
     */
    override fun close() {
        unregisterCallback()
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Emits only after a recorded Disconnected; while the state is still Unknown, onAvailable
        // emits nothing.
        val isFirstTimeConnecting = previousConnectivityState == ConnectivityState.Disconnected

        if (isFirstTimeConnecting) {
            previousConnectivityState = ConnectivityState.Connected
            _state.tryEmit(ConnectivityState.Connected)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Repeated losses emit once. The first loss after Unknown or Connected does emit.
        if (previousConnectivityState != ConnectivityState.Disconnected) {
            previousConnectivityState = ConnectivityState.Disconnected
            _state.tryEmit(ConnectivityState.Disconnected)
        }
    }

    /**
     * Unregisters this network callback.
     */
    fun unregisterCallback() {
        connectivityManager.unregisterNetworkCallback(this)
    }
}
