/*
 * Builds GameDataEnvironment instances, supplying the Firebase setup provider held by the factory
 * and taking the coroutine scope, jackpot flows and config from each caller.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata

import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow

class GameDataEnvironmentFactory(
    private val firebaseSetupProvider: FirebaseSetupProvider,
    private val featureFlagProvider: FeatureFlagProvider,
) {

    /**
     * Each call creates a new environment and so a new middleware; the featureFlagProvider
     * argument, rather than the factory's field of that name, is the one passed on.
     */
    fun createGameDataEnvironment(
        coroutineScope: CoroutineScope,
        jackpotWinFlow: MutableSharedFlow<JackpotWinModel?>,
        jackpotInactiveFlow: MutableSharedFlow<JackpotInactiveModel?>,
        featureFlagProvider: FeatureFlagProvider,
        appConfigProvider: AppConfigProvider,
    ) = GameDataEnvironment(
        coroutineScope,
        firebaseSetupProvider,
        jackpotWinFlow,
        jackpotInactiveFlow,
        featureFlagProvider,
        appConfigProvider,
    )
}
