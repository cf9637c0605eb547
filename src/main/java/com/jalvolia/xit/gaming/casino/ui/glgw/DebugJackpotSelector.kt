/*
 * Looks up the jackpot tied to the game held in the view state, using the game data's map from
 * jackpot ID to jackpot.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.State
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

private class DebugJackpotSelector(private val state: State<GameViewState>) :
    (GameDataState) -> JalvoLiaJackpot? {
    override operator fun invoke(it: GameDataState) =
        it.jpIdToJalvoLiaJackpotMap[state.value.playableGame?.game?.jalvoLiaJackpotID
            ?: ""]
}
