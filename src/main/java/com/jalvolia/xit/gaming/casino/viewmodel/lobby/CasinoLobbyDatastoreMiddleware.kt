/*
 * Builds a lobby middleware that saves the games layout choice to the lobby preferences DataStore.
 * After the action reaches the reducer, a ToggleGamesContainerLayout starts a coroutine that
 * writes isList under "is_list_layout". Every other action passes through unchanged. The write
 * runs asynchronously, so the middleware returns before it finishes.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createCasinoLobbyPersistentDatastoreMiddleware(
    context: Context,
    coroutineDispatcher: CoroutineDispatcher
): (Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // A single-worker view of the dispatcher keeps the layout writes in the order they were requested
    val scope = CoroutineScope(coroutineDispatcher.limitedParallelism(1))
    // The store argument is ignored. next runs before the write is launched, so in-memory state
    // changes first.
    return createMiddleware { _, next, action ->
    next(action)
    when (action) {
        is CasinoLobbyActions.ToggleGamesContainerLayout -> {
            // Persists the selected games layout in the lobby data store
            scope.launch {
                // edit applies the change in a single transaction and suspends until it is
                // written.
                context.casinoLobbyDataStore.edit { preferences ->
                    preferences[booleanPreferencesKey("is_list_layout")] =
                        action.isList
                }
            }
        }

        else -> Unit
    }
}
}
