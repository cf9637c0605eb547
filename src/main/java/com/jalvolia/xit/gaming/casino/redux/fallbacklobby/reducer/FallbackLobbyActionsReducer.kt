/*
 * Reduces fallback lobby actions into a new FallbackLobbyState by copying the old one. Starting a
 * load or a category fetch sets isLoading; each success or failure clears it, and successes also
 * store their payload. Any other action returns the state unchanged.
 */
package com.jalvolia.xit.gaming.casino.redux.fallbacklobby.reducer

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action.FallbackLobbyActions
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.state.FallbackLobbyState

val fallbackLobbyActionsReducer: (FallbackLobbyState, Action) -> FallbackLobbyState =
    { state: FallbackLobbyState, action: Action ->
        when (action) {
            is FallbackLobbyActions.LoadingFallbackLobby -> state.copy(isLoading = true)

            is FallbackLobbyActions.FetchFallbackLobbyMenusSuccess ->
                handleFallbackLobbyMenusSuccess(state, action)

            is FallbackLobbyActions.FetchFallbackLobbyMenusFailure ->
                handleFallbackLobbyMenusFailure(state)

            is FallbackLobbyActions.FetchFallbackLobbyMenuCategory -> state.copy(isLoading = true)

            is FallbackLobbyActions.FetchFallbackLobbyMenuCategorySuccess ->
                handleFallbackLobbyMenuCategorySuccess(state, action)

            is FallbackLobbyActions.FetchFallbackLobbyMenuCategoryFailure ->
                handleFallbackLobbyMenuCategoryFailure(state)

            else -> state
        }
    }

/**
 * Only isLoading changes; fallbackError is copied from the current state, so the failure action
 * puts nothing new into state.
 */
private fun handleFallbackLobbyMenuCategoryFailure(state: FallbackLobbyState): FallbackLobbyState {
    return state.copy(isLoading = false, fallbackError = state.fallbackError)
}

private fun handleFallbackLobbyMenuCategorySuccess(
    state: FallbackLobbyState,
    action: FallbackLobbyActions.FetchFallbackLobbyMenuCategorySuccess
): FallbackLobbyState {
    // Replaces the game list with the payload; a null payload becomes an empty list, so the field
    // is non-null after this step.
    return state.copy(
        isLoading = false, fallbackLobbyGames = action.state ?: emptyList()
    )
}

private fun handleFallbackLobbyMenusFailure(state: FallbackLobbyState): FallbackLobbyState {
    return state.copy(isLoading = false, fallbackError = state.fallbackError)
}

private fun handleFallbackLobbyMenusSuccess(
    state: FallbackLobbyState,
    action: FallbackLobbyActions.FetchFallbackLobbyMenusSuccess
): FallbackLobbyState {

    // Stores the menu id from the payload, writing an empty string when it is null; the game list
    // is left as it was.
    return state.copy(isLoading = false, fallbackLobbyMenuId = action.state ?: "")
}
