package com.jalvolia.redux

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A redux store: the current state as a [StateFlow] and the [dispatch] function that sends an
 * action through the middlewares to the reducer.
 */
interface Store<State> {
    /**
     * Sends an action through the store. May be called from any thread; the reducer step is
     * serialised, and the state has changed when the call returns.
     */
    var dispatch: (Action) -> Unit

    val stateFlow: StateFlow<State>

    /**
     * The current state.
     */
    val state: State
        get() = stateFlow.value
}

/**
 * Creates a store that applies [reducer] to [initialState] for every dispatched action.
 * [enhancer] (usually from [applyMiddleware]) receives the store creator and returns one that
 * builds the enhanced store.
 */
fun <State> createStore(
    reducer: (State, Action) -> State,
    initialState: State,
    enhancer: (((((State, Action) -> State), State, Any?) -> Store<State>) -> (((State, Action) -> State), State, Any?) -> Store<State>)? = null,
): Store<State> {
    if (enhancer != null) {
        return enhancer { r, s, _ -> createStore(r, s) }(reducer, initialState, null)
    }
    return ReducerStore(reducer, initialState)
}

/**
 * The store without middleware: dispatch runs the reducer once under a lock, so actions
 * dispatched from several threads at once are reduced one after another and none is lost.
 */
private class ReducerStore<State>(
    private val reducer: (State, Action) -> State,
    initialState: State,
) : Store<State> {
    private val lock = Any()
    private val mutableStateFlow = MutableStateFlow(initialState)

    override val stateFlow: StateFlow<State> = mutableStateFlow.asStateFlow()

    // Actions dispatched while the reducer runs (a reducer's side effect that dispatches at once) wait here and are
    // reduced right after it, so the outer result doesn't overwrite theirs.
    private val waiting = ArrayDeque<Action>()
    private var reducing = false

    @Volatile
    override var dispatch: (Action) -> Unit = { action ->
        synchronized(lock) {
            if (reducing) {
                waiting.addLast(action)
            } else {
                reducing = true
                try {
                    var next: Action? = action
                    while (next != null) {
                        mutableStateFlow.value = reducer(mutableStateFlow.value, next)
                        next = waiting.removeFirstOrNull()
                    }
                } finally {
                    reducing = false
                    waiting.clear()
                }
            }
        }
    }
}
