package com.jalvolia.xit.gaming.core.redux.common

import com.jalvolia.redux.Action

/**
 * Adapts a reducer written against the parent state type [I] so it can reduce
 * the more specific state type [T].
 */
public inline fun <reified T : I, I> createGenericReducer(
    noinline reducer: (I, Action) -> I
): (T, Action) -> T = { state, action ->
    reducer(state, action) as T
}
