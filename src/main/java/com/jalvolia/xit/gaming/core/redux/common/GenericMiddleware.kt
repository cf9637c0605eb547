package com.jalvolia.xit.gaming.core.redux.common

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Adapts a middleware written against the parent state type [I] so it can be used
 * with a store whose state is the more specific type [State].
 */
public inline fun <reified State : I, I> createGenericMiddleware(
    noinline middleware: (Store<I>) -> (next: (Action) -> Unit) -> (Action) -> Unit
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit =
    createMiddleware<State> { store, next, action ->
        // Exposes the same dispatch and state flow under the parent state type
        val childStore = object : Store<I> {
            // Reusing the store's dispatch and stateFlow lets the parent-typed middleware dispatch
            // into, and read, the same store.
            override var dispatch = store.dispatch
            override val stateFlow = store.stateFlow
        }
        // A new wrapper is built for every action before the inner middleware receives it, then
        // next, then the action.
        middleware(childStore)(next)(action)
    }
