package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.ui.common.GameCellKt
import r0.Composer
import r0.d3_2
import z.g_2

/**
 * Ranked cell for items[index]. Rank is one-based, so index 0 is reported as rank 1.
 */
class MatchedGamesIndexedItemContent(
    private val items: List<String>,
    private val dispatch: (Action) -> Unit,
    private val currentGameId: d3_2<String?>,
    private val jackpotId: String,
    private val inGame: Boolean
) : (g_2, Int, Composer, Int) -> Unit {
    override fun invoke(itemsScope: g_2, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        // Bits 0xe are filled only when the caller left them zero: 4 if composer.J(itemsScope) is
        // true, else 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.J(itemsScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // Bits 0x70 are handled the same way for index: 32 if composer.d(index) is true, else 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Skip recomposition when nothing relevant changed and the composer allows skipping
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.D()
        } else {
            val changedFlags = (dirty and 0xe) or (dirty and 0x70)
            val gameId = items[index]
            val rank = index + 1
            // rank and currentGameId are keys because the click handler captures both.
            val keys = arrayOf<Any?>(dispatch, gameId, currentGameId, rank, jackpotId, inGame)
            // Remembered click handler, recreated whenever one of its keys changes
            composer.u(-568225417)
            var invalid = false
            for (key in keys) {
                invalid = invalid or composer.J(key)
            }
            var onClick = composer.v()
            if (invalid || onClick === Composer.a_2.a) {
                onClick = MatchedGamesIndexedClick(dispatch, gameId, currentGameId, rank, jackpotId, inGame)
                composer.o(onClick)
            }
            composer.H()
            // changedFlags is at most 0x7e, so shifting it right by 6 leaves at most bit 0x1.
            // Masking with 0xe then gives 0, so this argument is always 0x180, the same 384 the
            // unindexed cell passes.
            GameCellKt.GameCellWithoutJackpotBanner_tF6eJdM(
                gameId,
                onClick as () -> Unit,
                MatchedGamesIndexedNoOp,
                null,
                false,
                0.0f,
                0.0f,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                composer,
                ((changedFlags shr 6) and 0xe) or 0x180,
                24576,
                16376
            )
        }
    }
}
