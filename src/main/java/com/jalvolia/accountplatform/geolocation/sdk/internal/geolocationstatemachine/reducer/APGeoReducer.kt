package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.redux.Action

/**
 * Central geolocation reducer.
 *
 * This reducer is the single entry point for handling geolocation actions and performing state
 * modifications. Specific handling for each [Action] is delegated to methods defined in the
 * [APGeoReducerBehavior] interface. (See: [APGeoReducerBehavior]).
 *
 *
 * @param reducerBehavior Defines reducer behavior for each [Action].
 *
 * @return A function that converts a previous [APGeoState] and an [Action] to a new [APGeoState].
 */
internal fun createAPGeoReducer(
    reducerBehavior: APGeoReducerBehavior
) = { oldState: APGeoState, action: Action ->
    var state: APGeoState = oldState

    if (action is APGeoAction.FetchLicense) {
        // The first matching branch wins and each action reaches one behavior method; an action
        // matching none falls through and the old state is returned unchanged.
        state = reducerBehavior.fetchLicense(state)

    } else if (action is APGeoAction.UpdateGeolocationSettings) {
        state = reducerBehavior.updateGeolocationSettings(state, action)

    } else if (action is APGeoAction.FetchLocationForStrategy) {
        state = reducerBehavior.fetchLocationForStrategy(state, action)

    } else if (action is APGeoAction.UpdateGeolocationData) {
        // Like fetchLicense and verifyGeolocationResult, this behavior receives only the state, so
        // no fields of the action are passed on.
        state = reducerBehavior.updateGeolocationData(state)

    } else if (action is APGeoAction.VerifyGeolocationResult) {
        state = reducerBehavior.verifyGeolocationResult(state)

    } else if (action is APGeoAction.SuccessfulGeolocation) {
        state = reducerBehavior.saveSuccessfulGeolocation(state, action)

    } else if (action is APGeoAction.Error) {
        state = reducerBehavior.error(state, action)

    } else if (action is APGeoAction.Cancel) {
        state = reducerBehavior.cancel(state, action)

    } else if (action is APGeoAction.SetAppState) {
        state = reducerBehavior.changeAppState(state, action)

    } else if (action is APGeoAction.SuccessfulGeolocationFromCache) {
        // Handled inline rather than through reducerBehavior: only cachedSuccess changes, and copy
        // carries every other field over.
        state = state.copy(cachedSuccess = action.cachedSuccess)

    }

    state
}
