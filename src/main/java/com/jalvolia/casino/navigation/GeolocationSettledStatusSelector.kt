package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.common.startup.StartupState
import com.jalvolia.mobilebase.common.startup.StartupTaskStatus

/**
 * Selects the geolocation status used by the app lobby.
 */
private object GeolocationSettledStatusSelector : (StartupState) -> StartupTaskStatus {
    override fun invoke(state: StartupState): StartupTaskStatus = state.appMainPageSettled
}
