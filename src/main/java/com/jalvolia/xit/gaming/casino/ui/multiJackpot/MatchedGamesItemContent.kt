package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.ui.common.GameCellKt
import r0.Composer
import z.g_2

/**
 * Item body for one matched game. Unlike the indexed variant, it takes no index and passes no rank
 * or current game id to its click handler.
 */
internal class MatchedGamesItemContent(
    private val gameId: String,
    private val dispatch: (Action) -> Unit,
    private val jackpotId: String,
    private val inGame: Boolean
) : (g_2, Composer, Int) -> Unit {
    override fun invoke(itemScope: g_2, composer: Composer, changed: Int) {
        // Skip recomposition when nothing relevant changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.D()
        } else {
            // Every value captured by MatchedGamesItemClick must be listed here, or the remembered
            // handler would keep stale values.
            val keys = arrayOf<Any?>(dispatch, gameId, jackpotId, inGame)
            // Remembered click handler, recreated whenever one of its keys changes
            composer.u(-568225417)
            var invalid = false
            for (key in keys) {
                // The non-short-circuit or makes composer.J run for every key, even after an
                // earlier one returns true.
                invalid = invalid or composer.J(key)
            }
            var onClick = composer.v()
            if (invalid || onClick === Composer.a_2.a) {
                onClick = MatchedGamesItemClick(dispatch, gameId, jackpotId, inGame)
                composer.o(onClick)
            }
            composer.H()
            GameCellKt.GameCellWithoutJackpotBanner_tF6eJdM(
                gameId,
                onClick as () -> Unit,
                MatchedGamesItemSecondaryAction,
                null,
                false,
                0.0f,
                0.0f,
                null,
                false,
                false,
                false,
                true,
                false,
                false,
                false,
                composer,
                384,
                24624,
                14328
            )
        }
    }
}
