package com.jalvolia.casino.appstate.manager

import com.jalvolia.casino.appstate.CasinoState
import com.jalvolia.casino.appstate.CasinoStateEnvironment
import com.jalvolia.casino.appstate.reducer.userWalletReducer
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.combineReducers
import com.jalvolia.redux.createStore

/**
 * This is an instantiation class for creating and managing a [Store] object.
 * Add reducers that need to be combined via [combineReducers] function of the store to the rootReducer function parameter.
 */
class CasinoStateManager(casinoStateEnvironment: CasinoStateEnvironment) {

    /**
     * The Redux store.
     * Extend the rootReducer argument if more reducers need to be combined.
     */
    val store: Store<CasinoState> = createStore(
        reducer = combineReducers(
            userWalletReducer
        ),
        initialState = casinoStateEnvironment.initialState,
        applyMiddleware(*casinoStateEnvironment.middlewares.toTypedArray())
    )
}
