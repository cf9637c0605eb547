/*
 * Reducer for preview game view stores; every action yields the same state object, so previews
 * never change.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object PreviewGameViewStoreReducer: (GameViewState, Action) -> GameViewState {
    override fun invoke(state: GameViewState, action: Action): GameViewState {
        return state
    }
}
