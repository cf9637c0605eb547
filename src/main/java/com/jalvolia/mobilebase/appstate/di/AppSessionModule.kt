/*
 * Wires the app session Redux store. The environment supplies a default AppSessionState and a
 * middleware list, the store reduces session actions over that state, and a SessionManager is
 * built around the finished store, so each provider takes the previous one's result.
 */
package com.jalvolia.mobilebase.appstate.di

import com.jalvolia.mobilebase.appstate.appsession.AppSessionActions
import com.jalvolia.mobilebase.appstate.appsession.AppSessionEnvironment
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.appstate.appsession.AppSessionState
import com.jalvolia.mobilebase.appstate.appsession.SessionManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore

class AppSessionModule {

    fun provideAppSessionEnvironment(
    ): AppSessionEnvironment {
        return object : AppSessionEnvironment {
            override val initialState: AppSessionState = AppSessionState()
            /**
             * The getter builds a new empty list on every read, so the store gets no middleware
             * from this environment.
             */
            override val appSessionMiddleware:
                        MutableList<(Store<AppSessionState>) -> ((Action) -> Unit) -> (Action) -> Unit>
                get() = mutableListOf()
        }
    }

    fun provideAppSessionStore(
        environment: AppSessionEnvironment
    ): Store<AppSessionState> {
        // Only UpdateSessionTime and UpdateLastLoginDateTime change the state, and each replaces
        // one field; every other action returns the state unchanged.
        return createStore(
            { state, action ->
                when (action) {
                    is AppSessionActions.UpdateSessionTime -> state.copy(
                        currentSessionTime = action.time
                    )
                    is AppSessionActions.UpdateLastLoginDateTime -> state.copy(
                        lastLoginDateTime = action.dateTime
                    )
                    else -> state
                }
            },
            environment.initialState,
            applyMiddleware(
                *environment.appSessionMiddleware.toTypedArray(),
            )
        )
    }

    fun provideSessionManager(
        store: Store<AppSessionState>
    ): SessionManager {
        return AppSessionManager(store)
    }
}
