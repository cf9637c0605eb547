/*
 * Supplies the app config store's initial state and its curried middleware list.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store

interface AppConfigEnvironment {
    var initialState: AppConfigState

    val appConfigMiddleware: List<(Store<AppConfigState>) -> ((Action) -> Unit) -> (Action) -> Unit>
}
