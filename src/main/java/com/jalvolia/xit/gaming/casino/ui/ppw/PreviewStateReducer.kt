/*
 * A reducer that ignores every action and returns the state unchanged, so dispatches never alter
 * it.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.redux.Action

private object PreviewStateReducer : (QuestsCardState, Action) -> QuestsCardState {
    override fun invoke(state: QuestsCardState, action: Action): QuestsCardState = state
}
