/*
 * A reducer that ignores every action and hands back the same JackpotListViewState it received, so
 * dispatches cause no state change.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object PreviewMarketingJackpotReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState = state
}
