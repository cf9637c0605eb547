package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * A selector for the casino lobby state that exposes whether the jackpot footer
 * should be shown.
 */
object ShouldShowJackpotFooterSelector : Function1<CasinoLobbyState, Boolean> {
    /**
     * A plain field read, so the result changes only when the state does.
     */
    override fun invoke(state: CasinoLobbyState): Boolean = state.shouldShowJackpotFooter
}
