/*
 * Reducer object with the (GameInfoModalState, Action) -> GameInfoModalState shape, so a store
 * built on it keeps its initial state whatever is dispatched.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

// Preview reducer that leaves the state unchanged.
internal object PreviewScaffoldGameInfoModalReducer :
    (GameInfoModalState, Action) -> GameInfoModalState {
    override fun invoke(state: GameInfoModalState, action: Action): GameInfoModalState = state
}
