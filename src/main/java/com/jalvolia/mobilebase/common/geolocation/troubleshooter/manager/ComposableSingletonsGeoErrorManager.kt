package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import androidx.compose.runtime.Composable
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.AccountLockedHeaderIcon
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.TimezoneHeaderIcon

/**
 * Object to hold composable singleton implementations for [GeoErrorManager] composables.
 *
 * This pattern helps improve the efficiency of the app by ensuring that the same
 * composable definitions are reused rather than recreated on every recomposition.
 */
object ComposableSingletonsGeoErrorManager {

    /**
     * Composable lambda to display the timezone header icon.
     */
    internal val lambda1: @Composable () -> Unit = { TimezoneHeaderIcon() }

    /**
     * Composable lambda to display the account locked header icon.
     */
    internal val lambda2: @Composable () -> Unit = { AccountLockedHeaderIcon() }
}
