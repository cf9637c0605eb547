package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import th.e1_2

/**
 * Opens the slider game view.
 */
internal suspend fun openSliderGame(provider: GLGWProvider) {
    provider.openSliderGameView()
}

/**
 * Opens the game view matching the launch mode of a successful pre check and
 * updates the stored slider and now games accordingly.
 */
internal suspend fun launchGames(
    action: GameLaunchActions.PreCheckSuccess,
    provider: GLGWProvider,
    dispatch: (Action) -> Unit,
    playableGame: PlayableGame,
    playspanKey: String,
    featureFlagProvider: FeatureFlagProvider,
    eventsFlow: e1_2<GameLaunchEvents>
) {
    // SLIDER and NOW_GAMES return early, so the ClearStoredNowGames event at the end is emitted
    // only for native launches.
    when (action.gameLaunchMode) {
        GameLaunchMode.SLIDER -> {
            provider.openSliderGameView()
            dispatch(GameLaunchActions.StoreSliderGame(playableGame, playspanKey))
            return
        }
        GameLaunchMode.NOW_GAMES -> {
            provider.openNowGamesView()
            dispatch(GameLaunchActions.StoreNowGames(playableGame, playspanKey))
            return
        }
        else -> {
            // Multi-jackpot counts as enabled only when both flags are on.
            val multiJackpotEnabled = featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)
                    && featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled)
            // Electric poker takes the multi-jackpot view only with the flags off; multi-jackpot
            // poker only with them on.
            val isMultiJackpot = (action.game.isElectricPoker() && !multiJackpotEnabled) || (action.game.isMultiJackpotPoker() && multiJackpotEnabled)
            provider.openNativeGameView(isMultiJackpot)
            // A native launch drops both stored games and emits clears for each.
            dispatch(GameLaunchActions.StoreSliderGame(null, null))
            dispatch(GameLaunchActions.StoreNowGames(null, null))
            eventsFlow.emit(GameLaunchEvents.ClearStoredSliderGame)
        }
    }
    eventsFlow.emit(GameLaunchEvents.ClearStoredNowGames)
}
