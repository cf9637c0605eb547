package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * Selects the published casino ID from the lobby state.
 */
object PublishedCasinoIdSelector : Function1<CasinoLobbyState, Int?> {
    /**
     * Nullable: null passes through when no published casino id is set.
     */
    override fun invoke(state: CasinoLobbyState): Int? = state.publishedCasinoId
}
