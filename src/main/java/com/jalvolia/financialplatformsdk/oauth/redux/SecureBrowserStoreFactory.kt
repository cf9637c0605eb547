/*
 * Wires the reducer, initial state, tracking postware and middleware into the secure browser Redux
 * store.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import com.jalvolia.financialplatformsdk.redux.createStore
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware

/**
 * Creates the Store used for the secure browser flow.
 */
class SecureBrowserStoreFactory(
    private val secureBrowserMiddleware: SecureBrowserMiddleware,
    private val secureBrowserTrackingPostware: SecureBrowserTrackingPostware
) {
    /**
     * Each call builds a separate store that starts at InitialState, and calls the postware and
     * middleware factories once for it.
     */
    operator fun invoke(): Store<SecureBrowserState> = createStore(
        SecureBrowserReducer(),
        SecureBrowserState.InitialState,
        secureBrowserTrackingPostware.invoke(),
        applyMiddleware(secureBrowserMiddleware.invoke())
    )
}
