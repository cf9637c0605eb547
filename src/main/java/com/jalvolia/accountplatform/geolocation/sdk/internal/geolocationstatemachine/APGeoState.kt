/*
 * Immutable snapshot of geolocation progress: the current strategy and its retry count, settings,
 * available strategies, status, foreground flag and a cached success. nextStrategy steps through
 * the strategies in the map's iteration order, and toMap flattens part of the state into string
 * pairs.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeolocationStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable

internal data class APGeoState(
    val currentStrategy: APGeolocationStrategy? = null,
    val currentStrategyRetries: Int = 0,
    val settings: GeolocationSettings? = null,
    val availableStrategies: Map<APGeolocationStrategy, GeolocationStrategyDelegate<*>> = emptyMap(),
    val status: GeolocationStatus = GeolocationStatus.Unlocated,
    val isAppInForeground: Boolean = true,
    val cachedSuccess: GeolocationStatus.Success? = null
) : Mappable {
    fun nextStrategy(): APGeolocationStrategy? {
        val keys = availableStrategies.keys.toList()
        // indexOf returns -1 when currentStrategy is null or not a key, so the first key is
        // returned; with keys [A, B] and current B, index 1 gives 2, which is not below 2, so the
        // result is null.
        val currentIndex = keys.indexOf(currentStrategy)
        return if ((currentIndex + 1) < keys.size) keys[currentIndex + 1] else null
    }

    override fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Later putAll calls overwrite any duplicate keys from earlier ones; isAppInForeground and
        // cachedSuccess are never exported.
        currentStrategy?.let { map.putAll(it.toMap()) }
        map.put(GEOLOCATION_MAX_RETRIES, "$currentStrategyRetries")
        settings?.let { map.putAll(it.toMap()) }
        map.put(GEOLOCATION_AVAILABLE_STRATEGIES, "${availableStrategies.keys}")
        map.putAll(status.toMap())
        return map
    }

    companion object {
        const val GEOLOCATION_AVAILABLE_STRATEGIES = "Geolocation Available Strategies"
        const val GEOLOCATION_MAX_RETRIES = "Geolocation Max Retries On Timeout"
    }
}

/**
 * Wraps the error in an Error status with the given reason, passing null as the middle argument.
 */
internal fun GeolocationError.attachReason(reason: String): GeolocationStatus.Error =
    GeolocationStatus.Error(this, null, reason)
