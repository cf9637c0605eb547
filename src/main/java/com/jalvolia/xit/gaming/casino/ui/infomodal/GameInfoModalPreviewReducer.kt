/*
 * Info modal reducer that ignores every action and returns the same GameInfoModalState it
 * receives.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object GameInfoModalPreviewReducer: (GameInfoModalState, Action) -> GameInfoModalState {
    override fun invoke(state: GameInfoModalState, action: Action): GameInfoModalState = state
}
