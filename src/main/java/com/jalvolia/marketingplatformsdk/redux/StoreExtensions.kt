/*
 * Wraps a redux store so that each dispatch runs a postware callback after the reducer, passing it
 * the state from before and after the action.
 */
package com.jalvolia.marketingplatformsdk.redux

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore

/**
 * Creates a [Store] with a postware function for performing side effects
 */
internal fun <State> createStore(
    reducer: (state: State, action: Action) -> State,
    initialState: State,
    postware: (previousState: State, state: State, action: Action) -> Unit,
    enhancer: (((((State, Action) -> State), State, Any?) -> Store<State>) -> (((State, Action) -> State), State, Any?) -> Store<State>)? = null,
): Store<State> {
    val backingStore = createStore(reducer, initialState, enhancer)
    return object : Store<State> by backingStore {
        // The state is captured before the backing dispatch, so postware receives both states. The
        // other Store members are delegated to the backing store unchanged.
        override var dispatch: (action: Action) -> Unit = { action ->
            val preState = state
            backingStore.dispatch(action)
            postware(preState, state, action)
        }
    }
}
