/*
 * Builds the drawer store middleware, which maps drawer actions to calls on the launch manager,
 * wallet provider or casino navigation. It does not change state itself, and actions without a
 * case fall through to the empty else branch.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.newrelic.agent.android.instrumentation.LogInstrumentation

fun createNowGamesDrawerMiddleware(
    glgwProvider: GLGWProvider,
    gameLaunchManager: GameLaunchManager,
    navigateToCasinoProvider: NavigateToCasinoProvider
):
        (Store<NowGamesDrawerState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, next, action ->
    when (action) {

        is NowGamesDrawerAction.UpdateUserBalance -> {
            // The balance update runs asynchronously, and its callback only logs the returned
            // total.
            glgwProvider.updateUserWalletAndGetTotalBalance {
                LogInstrumentation.i("#NowGames Middleware", "Balance Updated: $it")
            }
        }

        is NowGamesDrawerAction.NowGamesLaunched -> {
            // The play mode comes from the action because the manager does not set it.
            gameLaunchManager.gameLaunched(action.game, action.playMode, action.gameLaunchInstanceGuid)
        }

        is NowGamesDrawerAction.GameStarted -> {
            gameLaunchManager.gameStarted()
        }

        is NowGamesDrawerAction.GameDismissed,
        NowGamesDrawerAction.ChangeGame -> {
            gameLaunchManager.gameDismissed()
        }

        is NowGamesDrawerAction.GameStopped -> {
            gameLaunchManager.gameStopped()
        }

        is NowGamesDrawerAction.VisitFullCasinoClicked -> {
            navigateToCasinoProvider.navigateToCasino()
        }

        else -> {}
    }

}
