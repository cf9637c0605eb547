/*
 * Collects observability configuration in one object and starts the monitors it enables. Setters
 * record the cookie list, network threshold and feature flags, or hand methods, coordinators and
 * validators on to AnalyticsEngine, and most return the object itself so calls can be chained.
 * start reads the flag set and cookie list at the moment it runs, so configuration must come
 * first; events and attributes then flow through AnalyticsEngine to its registered methods and
 * coordinator.
 */
package com.jalvolia.mobilebase.observability

import android.content.Context

import com.jalvolia.mobilebase.observability.anr.AnrTrackingMonitor
import com.jalvolia.mobilebase.observability.cookie.CookieMonitor
import com.jalvolia.mobilebase.observability.firebaseanalytics.AnalyticsUserProperties
import com.jalvolia.mobilebase.observability.firebaseanalytics.models.UserProperty
import com.jalvolia.mobilebase.observability.network.NetworkConnectivityMonitor
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator

import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point into the observability SDK. Responsible for handling configurable initialization and
 * exposing incoming data for other SDKs.
 */
object DkObservability {
    private const val DEFAULT_NETWORK_THRESHOLD = 550
    const val PAGE_EVENT = "Page"
    const val NETWORK_CONNECTIVITY_EVENT = "NetworkConnectivityEvent"
    /**
     * Starts with all five flags enabled, so callers opt out with removeFeatureFlag; being a set,
     * adding a flag twice has no effect.
     */
    private val enabledFeatures = mutableSetOf(
        FeatureFlag.ANR_TRACKING,
        FeatureFlag.NAVIGATION_TRACKING,
        FeatureFlag.FIREBASE_ANALYTICS,
        FeatureFlag.NETWORK_CONNECTIVITY_TRACKING,
        FeatureFlag.COOKIE_TRACKING
    )
    private var cookieListToMonitor =
        CookieMonitor.DEFAULT_COOKIE_LIST_TO_TRACK
    /**
     * Internal and mutable so other code in the module can read the value set through
     * setNetworkThreshold; defaults to 550.
     */
    internal var networkThresholdInKbps = DEFAULT_NETWORK_THRESHOLD

    fun addAttributeMethod(
        method: (key: String, value: String) -> Unit,
    ): DkObservability = also { AnalyticsEngine.addAttributeMethods(method) }

    fun isFeatureEnabled(
        featureFlag: FeatureFlag,
    ) = enabledFeatures.contains(featureFlag)

    /**
     * Sends a TRACK event named HandledException whose StackTrace is trimmed and capped at 4050
     * characters and whose Message is empty when the exception has none.
     */
    fun recordHandledException(exception: Exception) {
        AnalyticsEngine.track(
            DkEventType.TRACK, "HandledException",
            mapOf("StackTrace" to exception.stackTrace(), "Message" to (exception.message ?: ""))
        )
    }

    /**
     * Returns the Boolean from the set rather than this object, so it cannot be chained: true only
     * if the flag was present and removed.
     */
    fun removeFeatureFlag(
        featureFlag: FeatureFlag,
    ) = enabledFeatures.remove(featureFlag)

    fun setBreadcrumbMethod(
        method: (name: String, attributes: Map<String, String>) -> Unit,
    ): DkObservability = also { AnalyticsEngine.addBreadcrumbMethods(method) }

    fun setCookieListToMonitor(list: List<String>): DkObservability {
        cookieListToMonitor = list
        return this
    }

    /**
     * Builds AnalyticsUserProperties and calls addDefaultUserProperties right away, not during
     * start.
     */
    fun setDefaultUserProperties(
        userProperty: StateFlow<UserProperty>
    ): DkObservability = also { AnalyticsUserProperties(userProperty).addDefaultUserProperties() }

    fun setFeatureFlag(
        featureFlag: FeatureFlag,
    ) = enabledFeatures.add(featureFlag)

    fun setNetworkThreshold(thresholdInKbps: Int): DkObservability {
        this.networkThresholdInKbps = thresholdInKbps
        return this
    }

    /**
     * The new coordinator also receives every event buffered in AnalyticsEngine before this call,
     * after which the buffer is emptied.
     */
    fun setTrackingCoordinator(
        coordinator: TrackingCoordinator,
    ): DkObservability = also { AnalyticsEngine.setTrackingCoordinator(coordinator) }

    fun setValidator(
        policyValidator: PolicyValidator
    ): DkObservability = also { AnalyticsEngine.setValidator(policyValidator) }

    /**
     * Entry point for initializing the SDK and its dependencies.
     */
    fun start(context: Context) {
        // Only the ANR, network connectivity and cookie flags are checked here; each monitor is
        // constructed without this object keeping a reference to it.
        if (enabledFeatures.contains(FeatureFlag.ANR_TRACKING))
            AnrTrackingMonitor(context)
        if (enabledFeatures.contains(FeatureFlag.NETWORK_CONNECTIVITY_TRACKING))
            NetworkConnectivityMonitor(context)
        if (enabledFeatures.contains(FeatureFlag.COOKIE_TRACKING))
            CookieMonitor(cookieListToMonitor)
    }

    /**
     * Allows other SDKs/subscribers to track attributes
     * @param [event] event title to set the attribute by
     * @param [value] value to associate with the attribute
     */
    fun track(event: String, value: String) {
        // Goes to every attribute method registered through addAttributeMethod; with none
        // registered the value is dropped.
        AnalyticsEngine.track(event, value)
    }
}
