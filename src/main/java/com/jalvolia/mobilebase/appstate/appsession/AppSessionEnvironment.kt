/*
 * Supplies the starting AppSessionState and the middleware a session store is built with. Each
 * middleware entry takes the store, then the next dispatch function, and returns its own dispatch
 * function.
 */
package com.jalvolia.mobilebase.appstate.appsession

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store

interface AppSessionEnvironment {
    val initialState: AppSessionState
    val appSessionMiddleware: List<(Store<AppSessionState>) -> ((Action) -> Unit) -> (Action) -> Unit>
}
