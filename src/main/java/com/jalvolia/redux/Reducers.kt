package com.jalvolia.redux

/**
 * Combines reducers of the same state into one: each reducer gets the whole state returned by the
 * one before it, in the given order.
 */
fun <State> combineReducers(vararg reducers: (State, Action) -> State): (State, Action) -> State =
    { state, action -> reducers.fold(state) { current, reducer -> reducer(current, action) } }
