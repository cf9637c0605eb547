package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorLoaderState
import com.jalvolia.mobilebase.geo.model.EventProgressState

/**
 * Maps geolocation progress state to the UI state used by the lobby.
 */
private object GeolocationUiStateMapper : (EventProgressState) -> GeoErrorLoaderState {
    override fun invoke(state: EventProgressState): GeoErrorLoaderState {
        return translateGeoLocationUiState(state)
    }
}
