package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

enum class JackpotType(val analyticsName : String) {
    Marketing("Marketing"),
    PC("Player Contributed"),
    Other("Other");

    companion object {
        fun fromGameData(game: Game?, jalvoLiaJackpot: JalvoLiaJackpot?) : JackpotType {
            // A provider jackpot, or no JalvoLia jackpot, gives Other; a null game counts as
            // having no provider jackpot.
            return if (game?.providerJackpot == null && jalvoLiaJackpot != null) {
                if(jalvoLiaJackpot.isPlayerContributedJackpot()) PC else Marketing
            } else {
                Other
            }
        }
    }
}
