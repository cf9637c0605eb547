/*
 * Maps a GameInfoModalState to its nullable jalvoLiaJackpot. A null result passes straight through
 * to callers.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object GameInfoModalJalvoLiaJackpotSelector : (GameInfoModalState) -> JalvoLiaJackpot? {
    override fun invoke(state: GameInfoModalState): JalvoLiaJackpot? {
        return state.jalvoLiaJackpot
    }
}
