/*
 * Supplies the store's starting state and its middleware, curried as store, then next dispatcher,
 * then action.
 */
package com.jalvolia.casino.appstate

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store

interface CasinoStateEnvironment {
    val initialState: CasinoState
    val middlewares: List<(Store<CasinoState>) -> ((Action) -> Unit) -> (Action) -> Unit>
}
