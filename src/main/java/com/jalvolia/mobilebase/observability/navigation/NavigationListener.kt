package com.jalvolia.mobilebase.observability.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.FeatureFlag
import com.jalvolia.mobilebase.observability.util.DataBus
import com.jalvolia.mobilebase.observability.util.Payload

/**
 * Listener that will map navigation changes and send page track event.
 * Has support to display value in place of keys.
 *
 * Listen to any destination event and replace keys in the route with values. It will match keys
 * found using {} to values found in bundle. The query part of the route is dropped.
 *
 * Skips deeplink intent param.
 *
 * For example a route of /horse-racing/entry/{entryID}?wagerType={wagerType} will become
 * /horse-racing/entry/12345. Any value longer than 50 chars will be
 * reduced in size as such 12345..67890.
 */
internal class NavigationListener : NavController.OnDestinationChangedListener {

    /**
     * Returns current route without its query.
     *
     * Replaces any found keys in route to values from bundle.
     *
     * Skips any deeplink stuff.
     *
     * Any value longer than 50 chars will be reduced in size as such 12345..67890
     *
     * @param bundle contains route arguments and deeplink data.
     * @param destination contains current page route.
     *
     * @return route with {} replaced with values from bundle.
     */
    private fun constructRoute(bundle: Bundle?, destination: NavDestination): String {
        var route: String?
        try {
            // The query is cut off first, so only path placeholders get filled. A null route
            // becomes empty.
            route = destination.route?.split('?')?.firstOrNull().orEmpty()
            bundle?.let {
                it.keySet()
                    // Ignore any deeplink data
                    .filterNot { bundleKey -> bundleKey == "android-support-nav:controller:deepLinkIntent" }
                    .forEach { key ->
                        var value = it.getString(key).orEmpty()
                        // A 60-char value becomes its first 24 chars, "..", then its last 24,
                        // which is 50 in total. A value of exactly 50 chars is kept whole.
                        if (value.length > MAX_PARAM_LENGTH) {
                            value = "${value.take(MAX_PARAM_SPLIT_LENGTH)}..${value.takeLast(MAX_PARAM_SPLIT_LENGTH)}"
                        }

                        val modKey = "{$key}"
                        // Keys absent from the route change nothing. A blank value leaves its
                        // placeholder in place. getString gives null for non-String values, so
                        // {entryID} stays when entryID was stored as an Int.
                        if (route?.contains(modKey) == true && value.isNotBlank()) {
                            route = route?.replace(modKey, value)
                        }
                    }
            }
        } catch (e: Exception) {
            // On any failure the raw route is reported, with its placeholders and query intact.
            DkLog.e(TAG, e.message)
            route = destination.route.orEmpty()
        }

        return route.orEmpty()
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        val route = constructRoute(bundle, destination)
        // The route goes on DataBus for every destination. Only the analytics track call depends
        // on NAVIGATION_TRACKING.
        DataBus.emit(Payload(DataBus.Event.ON_PAGE_DESTINATION, route))
        if (DkObservability.isFeatureEnabled(FeatureFlag.NAVIGATION_TRACKING)) {
            AnalyticsEngine.track("Page", route)
        }
    }

    companion object {
        private const val TAG = "NavigationListener"
        /**
         * Two halves of MAX_PARAM_SPLIT_LENGTH plus ".." come to 50, so a shortened value never
         * exceeds this limit.
         */
        private const val MAX_PARAM_LENGTH = 50
        private const val MAX_PARAM_SPLIT_LENGTH = 24
    }
}
