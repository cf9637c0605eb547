/*
 * A reducer that returns the given JackpotListViewState for any action, so whatever state it
 * starts with never changes.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object PreviewMarketingJackpotExpandedReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState = state
}
