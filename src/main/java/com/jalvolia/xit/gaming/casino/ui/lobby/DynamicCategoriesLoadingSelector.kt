package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * A selector for the casino lobby state that exposes whether dynamic categories are currently loading.
 */
object DynamicCategoriesLoadingSelector : Function1<CasinoLobbyState, Boolean> {
    override fun invoke(state: CasinoLobbyState): Boolean = state.dynamicCategoriesLoading
}
