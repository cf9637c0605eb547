/*
 * Declares the reducer contract for the geolocation state machine, with one handler per action
 * kind. Each handler takes the previous APGeoState and returns the next one. Handlers whose action
 * carries data used by the reducer also receive the action.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState

/**
 * APGeoGenericReducer implements every handler by copying the state, so callers can compare the
 * previous and next states after a dispatch.
 */
internal interface APGeoReducerBehavior {
    fun cancel(previousState: APGeoState, action: APGeoAction.Cancel): APGeoState
    fun changeAppState(previousState: APGeoState, action: APGeoAction.SetAppState): APGeoState
    fun error(previousState: APGeoState, action: APGeoAction.Error): APGeoState
    fun fetchLicense(previousState: APGeoState): APGeoState
    fun fetchLocationForStrategy(previousState: APGeoState, action: APGeoAction.FetchLocationForStrategy): APGeoState
    fun saveSuccessfulGeolocation(previousState: APGeoState, action: APGeoAction.SuccessfulGeolocation): APGeoState
    fun updateGeolocationData(previousState: APGeoState): APGeoState
    fun updateGeolocationSettings(previousState: APGeoState, action: APGeoAction.UpdateGeolocationSettings): APGeoState
    fun verifyGeolocationResult(previousState: APGeoState): APGeoState
}
