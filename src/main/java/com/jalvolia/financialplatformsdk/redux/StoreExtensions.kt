/*
 * Wraps a store from the library factory so that each dispatch through the returned store also
 * calls postware with the state before and after the action.
 */
package com.jalvolia.financialplatformsdk.redux

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore

internal fun <State> createStore(
    reducer: (State, Action) -> State,
    initialState: State,
    postware: (previousState: State, newState: State, action: Action) -> Unit,
    enhancer: ((((State, Action) -> State, State, Any?) -> Store<State>) -> (((State, Action) -> State, State, Any?) -> Store<State>))? = null
): Store<State> {
    val store = createStore(reducer, initialState, enhancer)

    return object : Store<State> by store {
        // State is read before delegating so postware gets the old value, and postware runs only
        // after the wrapped dispatch returns.
        override var dispatch: (Action) -> Unit = { action ->
            val previousState = store.state
            store.dispatch(action)
            postware(previousState, store.state, action)
        }
    }
}
