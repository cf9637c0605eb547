package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import java.util.UUID

/**
 * Handles game relaunch upon cash deposit completion
 */
internal class DepositRelaunchHandler(
    private val gameLaunchManager: GameLaunchManager,
    private val game: Game
) : (Boolean) -> Unit {

    /**
     * Handles game relaunch upon cash deposit completion
     *
     * @param completed Indicating successful cash deposit completion
     */
    override fun invoke(completed: Boolean) {
        // Without a completed deposit nothing is relaunched.
        if (completed) {
            // Fixed tracking values mark this as a deposit relaunch; each call gets a new random
            // launchEventId.
            val params = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
                "Deposit Relaunch",1,1,1,0, "DepositRelaunch",
                null, "", gameLaunchInstanceGuid = UUID.randomUUID().toString()
            )
            // Relaunch always goes through the cash only path.
            gameLaunchManager.launchCashOnlyGame(game,
                params,
                true
            )
        }
    }
}
