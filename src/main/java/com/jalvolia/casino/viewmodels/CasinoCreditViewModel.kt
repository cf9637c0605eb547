/*
 * Wraps another GameLaunchProvider and passes every launch call through unchanged, except cash
 * launches. When the multi-jackpot repository's current state reports the feature enabled, a cash
 * launch is redirected to the multi-jackpot launch. Otherwise it goes to the wrapped provider's
 * cash launch.
 */
package com.jalvolia.casino.viewmodels

import androidx.lifecycle.ViewModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider

class CasinoCreditViewModel(
    val gameLaunchProvider: GameLaunchProvider,
    val multiJackpotRepository: MultiJackpotRepository,
) : ViewModel(), GameLaunchProvider {

    override fun launchCashGame(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, @JvmSuppressWildcards Any>,
    ) {
        // The flag is checked on each call against the store's current state, so toggling the
        // feature changes the next launch without rebuilding this ViewModel.
        if (multiJackpotRepository.store.state.isFeatureEnabled) {
            // A Map<String, Any> can be passed where Map<String, Any?> is expected because
            // Kotlin's Map is covariant in its values.
            launchMultiJackpotGame(game, launchContext, analyticsProperties)
        } else {
            gameLaunchProvider.launchCashGame(game, launchContext, analyticsProperties)
        }
    }

    /**
     * Opt-in launches always go to the wrapped provider, whatever the multi-jackpot state.
     */
    override fun launchCashGameOptIn(
        game: Game,
        launchContext: String,
        analyticsProperties: Map<String, @JvmSuppressWildcards Any?>,
    ) {
        gameLaunchProvider.launchCashGameOptIn(game, launchContext, analyticsProperties)
    }

    override fun launchCasinoCreditsGame(game: Game, launchContext: String, analyticsProperties: Map<String, @JvmSuppressWildcards Any>) {
        gameLaunchProvider.launchCasinoCreditsGame(game, launchContext, analyticsProperties)
    }

    override fun launchDemoGame(game: Game, launchContext: String, analyticsProperties: Map<String, @JvmSuppressWildcards Any>) {
        gameLaunchProvider.launchDemoGame(game, launchContext, analyticsProperties)
    }

    override fun launchGame(game: Game, analyticsProperties: Map<String, @JvmSuppressWildcards Any>, context: String) {
        gameLaunchProvider.launchGame(game, analyticsProperties, context)
    }

    override fun launchMultiJackpotGame(game: Game, launchContext: String, analyticsProperties: Map<String, @JvmSuppressWildcards Any?>) {
        gameLaunchProvider.launchMultiJackpotGame(game, launchContext, analyticsProperties)
    }
}
