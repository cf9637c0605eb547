/*
 * List-view-state reducer that never changes state: every action returns the incoming state
 * unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

private object JackpotCellPreviewStoreListReducer :
    (JackpotListViewState, Action) -> JackpotListViewState by { state, _ ->
        state
    }
