/*
 * Bundles the game data store's dependencies and turns them into the middleware list that a store
 * of GameDataState can install. The constructor arguments are not kept as properties; they go once
 * to createGameDataMiddleware when the instance is built, so the list holds a single middleware
 * fixed at construction.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.createGameDataMiddleware
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow

class GameDataEnvironment(
    coroutineScope: CoroutineScope,
    firebaseSetupProvider: FirebaseSetupProvider,
    jackpotWinFlow: MutableSharedFlow<JackpotWinModel?>,
    jackpotInactiveFlow: MutableSharedFlow<JackpotInactiveModel?>,
    featureFlagProvider: FeatureFlagProvider,
    appConfigProvider: AppConfigProvider,
) {

    /**
     * Each entry takes the store, then the next dispatcher, and returns the function that handles
     * each action.
     */
    val middleware: List<(Store<GameDataState>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
        createGameDataMiddleware(
            firebaseSetupProvider,
            coroutineScope,
            jackpotWinFlow,
            jackpotInactiveFlow,
            featureFlagProvider,
            appConfigProvider,
        ),
    )
}
