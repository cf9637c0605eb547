/*
 * Jackpot callback for previews whose expression body returns Unit, so calls have no effect.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

internal object GameViewPreviewJackpot : (Game, JalvoLiaJackpot?) -> Unit {
    override fun invoke(game: Game, jackpot: JalvoLiaJackpot?) = Unit
}
