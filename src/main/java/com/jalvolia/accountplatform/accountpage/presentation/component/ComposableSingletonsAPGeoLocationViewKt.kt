/*
 * Holds one preview lambda that renders APGeoLocationErrorView for two geolocation states.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.GeoStatus

object ComposableSingletonsAPGeoLocationViewKt {
    /**
     * Emits two views in one lambda, one with LOADING and one with ERROR status, each with a
     * handler that ignores events, so both states appear in one preview.
     */
    internal var geoLocationErrorPreview: @Composable () -> Unit = {
        APGeoLocationErrorView(
            geolocation = APGeolocation(
                geoStatus = GeoStatus.LOADING
            ),
            onEvent = {}
        )
        APGeoLocationErrorView(
            geolocation = APGeolocation(
                geoStatus = GeoStatus.ERROR
            ),
            onEvent = {}
        )
    }
}
