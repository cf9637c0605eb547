/*
 * Watches the device's default network while the app is in the foreground and reports connectivity
 * changes and slow speeds to analytics. At construction the monitor adds itself to the process
 * lifecycle through the main looper. ON_RESUME starts a coroutine that keeps a running average of
 * TrafficMonitor speeds and registers the network callback, and ON_PAUSE undoes both. The
 * collector and the callbacks share currentAverageSpeed, and both send slow cases to
 * reportSlowNetwork. Failures in tracking or registration are recorded as handled exceptions
 * instead of being thrown.
 */
package com.jalvolia.mobilebase.observability.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.util.ObservabilityMessages
import com.jalvolia.networking.TrafficMonitor
import com.jalvolia.tracking.DkEventType
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Uses the Android System ConnectivityManager to capture statuses of network availability. */
class NetworkConnectivityMonitor (context: Context): LifecycleEventObserver {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Running average in kbps, written by the collector and read by every connectivity event; 0.0
     * means no non-zero sample has arrived yet.
     */
    private var currentAverageSpeed: Double = 0.0

    private var calculateAverageNetworkSpeedJob: Job? = null

    internal val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Each new job reference replaces the previous one, so ON_PAUSE can only cancel the job
     * started by the latest resume.
     */
    private fun calculateAverageNetworkSpeed() {
        calculateAverageNetworkSpeedJob = scope.launch {
            TrafficMonitor.averageNetworkSpeed.collectLatest { speed ->

                if (speed != 0.0) {
                    // A zero sample is skipped, so it never pulls the average down; any other
                    // sample is multiplied by 8 before averaging.
                    val speedInKbps = speed * BIT_PER_BYTE.toDouble()
                    if (currentAverageSpeed != 0.0) {
                        // Halving with the previous average weights recent samples most: with an
                        // average of 400 and a sample of 100 (800 after the multiply), the new
                        // average is (800 + 400) / 2 = 600.
                        currentAverageSpeed = (speedInKbps + currentAverageSpeed) / 2
                    } else {
                        currentAverageSpeed = speedInKbps
                    }
                }
                // Every emission, including a zero one, re-runs the slow check once an average
                // exists; before the first non-zero sample nothing is reported.
                if (currentAverageSpeed > 0) {
                    detectSlowNetworkSpeed()
                }
            }
        }
    }

    internal fun detectSlowNetworkSpeed() {
        // The comparison is strict, so an average exactly at the threshold does not count as slow.
        if (currentAverageSpeed < DkObservability.networkThresholdInKbps) {
            reportSlowNetwork()
        }
    }

    private val gson = Gson()

    /**
     * A bound reference to one NetworkDebounce instance, so its last-run timestamp persists across
     * all capability callbacks.
     */
    private val debounce = NetworkDebounce(TEN_SECONDS_IN_MS)::debounce

    // Kept so that the callback registered on resume is the one unregistered on pause.
    private val networkCallback = getNetworkCallback()

    init {
        /*
         * The lifecycle observer is registered on the main thread, hence the use of handler.
         */
        DkLog.i(TAG, "NetworkConnectivityMonitor Initialized")
        // Posting defers registration until after construction. A lifecycle observer added after
        // the process has already resumed still receives ON_RESUME when it is added.
        handler.post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
    }

    private fun getNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                // Errors from serialization or analytics are caught here so that they do not
                // propagate into the ConnectivityManager callback.
                try {
                    AnalyticsEngine.track(
                        "NetworkConnectivityEvent",
                        gson.toJson(
                            NetworkConnectivityEvent(
                                currentAverageSpeed,
                                NetworkConnectivityStatus.CONNECTION_AVAILABLE
                            )
                        )
                    )
                } catch (ex: Exception) {
                    DkObservability.recordHandledException(ex)
                }
            }

            /**
             * maxMsToLive is not used; only the reported status differs from onAvailable.
             */
            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                try {
                    AnalyticsEngine.track(
                        "NetworkConnectivityEvent",
                        gson.toJson(
                            NetworkConnectivityEvent(
                                currentAverageSpeed,
                                NetworkConnectivityStatus.LOSING_CONNECTION
                            )
                        )
                    )
                } catch (ex: Exception) {
                    DkObservability.recordHandledException(ex)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                try {
                    AnalyticsEngine.track(
                        "NetworkConnectivityEvent",
                        gson.toJson(
                            NetworkConnectivityEvent(
                                currentAverageSpeed,
                                NetworkConnectivityStatus.LOST_CONNECTION
                            )
                        )
                    )
                } catch (ex: Exception) {
                    DkObservability.recordHandledException(ex)
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // The system's downstream estimate is checked first. With a threshold of 1000 and
                // a reported 500, the report carries 500 instead of the running average.
                if (networkCapabilities.linkDownstreamBandwidthKbps <
                    DkObservability.networkThresholdInKbps
                ) {
                    reportSlowNetwork(
                        overrideWithBandwidth =
                        networkCapabilities.linkDownstreamBandwidthKbps
                    )
                } else {
                    /**
                     * This will debounce any entries received before last entry received and before the predetermined [TEN_SECONDS_IN_MS].
                     */ debounce {
                        // When bandwidth looks sufficient, the average is re-checked 10 s later.
                        // Capability changes within 10 s of the last accepted one schedule
                        // nothing.
                        scope.launch {
                            delay(TEN_SECONDS_IN_MS)
                            detectSlowNetworkSpeed()
                        }
                    }
                }
            }
        }
    }

    private fun reportSlowNetwork(overrideWithBandwidth: Int? = null) {
        try {
            // A given bandwidth overrides the average; without one, the average is reported.
            val speed = overrideWithBandwidth?.toDouble() ?: currentAverageSpeed
            // Two events are emitted for one slow case: a typed track event with the speed in a
            // map and a message, then the same JSON connectivity event that the callbacks send.
            AnalyticsEngine.track(
                DkEventType.TRACK,
                SLOW_NETWORK,
                mapOf(AVERAGE_SPEED to speed),
                ObservabilityMessages.SlowNetwork(speed)
            )
            AnalyticsEngine.track(
                "NetworkConnectivityEvent",
                gson.toJson(
                    NetworkConnectivityEvent(
                        speed,
                        NetworkConnectivityStatus.SLOW_NETWORK
                    )
                )
            )
        } catch (ex: Exception) {
            DkObservability.recordHandledException(ex)
        }
    }

    /**
     * Resume starts the collector before registering the callback, and pause unregisters before
     * cancelling. Events other than ON_RESUME and ON_PAUSE are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                try {
                    // Start the the average calculation job to receive data as received.
                    calculateAverageNetworkSpeed()
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } catch (ex: Exception) {
                    DkObservability.recordHandledException(ex)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                    calculateAverageNetworkSpeedJob?.cancel()
                } catch (ex: Exception) {
                    DkObservability.recordHandledException(ex)
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val AVERAGE_SPEED = "AverageSpeed"
        /**
         * The multiplier applied to TrafficMonitor speeds before they enter the average.
         */
        private const val BIT_PER_BYTE = 8
        /**
         * Used both as the debounce window and as the delay before the deferred slow-speed check.
         */
        private const val TEN_SECONDS_IN_MS = 10_000L
        private const val SLOW_NETWORK = "SlowNetwork"
        private const val TAG = "NetworkConnectivityMonitor"
    }
}
