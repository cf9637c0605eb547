/*
 * Puts SessionManager on top of a redux Store. Each update call wraps its string in the matching
 * AppSessionActions value and dispatches it. Callers see the outcome only through the store's
 * stateFlow, because the update calls return nothing.
 */
package com.jalvolia.mobilebase.appstate.appsession

import com.jalvolia.redux.Store
import kotlinx.coroutines.flow.StateFlow

class AppSessionManager(private val store: Store<AppSessionState>) :
    SessionManager {

    override fun updateLastLoginDateTime(dateTime: String) {
        store.dispatch(AppSessionActions.UpdateLastLoginDateTime(dateTime))
    }

    override fun updateSessionTime(time: String) {
        store.dispatch(AppSessionActions.UpdateSessionTime(time))
    }

    override fun getStateFlow(): StateFlow<AppSessionState> {
        return store.stateFlow
    }
}
