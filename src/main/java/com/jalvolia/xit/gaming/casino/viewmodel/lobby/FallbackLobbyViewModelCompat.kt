/*
 * Base ViewModel for the fallback lobby. It gets an environment bound to viewModelScope, builds a
 * store with that environment's middleware, and dispatches LoadingFallbackLobby once on creation.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action.FallbackLobbyActions
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.reducer.fallbackLobbyActionsReducer
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.state.FallbackLobbyState

abstract class FallbackLobbyViewModelCompat(
    environmentFactory: FallbackLobbyEnvironmentFactory,
) : ViewModel() {
    /**
     * Must stay above store, whose enhancer reads environment.middleware during initialization.
     */
    val environment: FallbackLobbyEnvironment = environmentFactory.createFallbackLobbyEnvironment(this.viewModelScope)
    val store: Store<FallbackLobbyState> = createStore(
        reducer = fallbackLobbyActionsReducer,
        initialState = FallbackLobbyState(),
        enhancer = applyMiddleware(*environment.middleware.toTypedArray())
    )

    /**
     * Runs after store exists, and dispatches once per ViewModel instance.
     */
    init {
        store.dispatch(FallbackLobbyActions.LoadingFallbackLobby)
    }
}
