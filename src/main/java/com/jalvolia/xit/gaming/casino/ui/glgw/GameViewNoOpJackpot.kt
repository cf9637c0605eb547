/*
 * Jackpot callback for previews that takes a game and a possibly null jackpot and uses neither.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

internal object GameViewNoOpJackpot : (Game, JalvoLiaJackpot?) -> Unit {
    override fun invoke(game: Game, jackpot: JalvoLiaJackpot?) {
        // no-op
    }
}
