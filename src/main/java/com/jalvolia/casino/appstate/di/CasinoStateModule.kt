package com.jalvolia.casino.appstate.di

import com.jalvolia.casino.appstate.CasinoState
import com.jalvolia.casino.appstate.CasinoStateEnvironment
import com.jalvolia.casino.appstate.UserWallet
import com.jalvolia.casino.appstate.middleware.createUserWalletTrackingMiddleware
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingCoordinator

/**
 * A module that provides a [CasinoStateEnvironment] that is part of initializing [CasinoState].
 */
object CasinoStateModule {

    /**
     * Provides a [CasinoStateEnvironment] instance with its middlewares
     * and the initial state for the Redux store.
     *
     * @param appConfigManager Dependency used to bootstrap the initial state
     * @param trackingCoordinator Dependency to be passed to the
     * [createUserWalletTrackingMiddleware] function
     *
     * @return A [CasinoStateEnvironment] instance that is configured based on the supplied appConfig values as well as tracking coordinator.
     */
    fun providesCasinoStateEnvironment(
        appConfigManager: AppConfigManager,
        trackingCoordinator: TrackingCoordinator
    ): CasinoStateEnvironment {
        // A new anonymous environment is built on each call, reading the current app config state
        // flow.
        return object : CasinoStateEnvironment {
            /**
             * The wallet starts with a false flag and every amount at 0.0 until update actions
             * arrive.
             */
            override val initialState: CasinoState =
                CasinoState(
                    appConfig = appConfigManager.stateFlow,
                    userWallet = UserWallet(false, 0.0, 0.0, 0.0)
                )
            /**
             * CasinoStateManager passes these to applyMiddleware in list order; wallet tracking is
             * the only entry.
             */
            override val middlewares: List<(Store<CasinoState>) -> ((Action) -> Unit) -> (Action) -> Unit> =
                listOf(createUserWalletTrackingMiddleware(trackingCoordinator))
        }
    }
}
