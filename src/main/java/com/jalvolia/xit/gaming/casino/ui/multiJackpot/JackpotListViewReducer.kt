/*
 * Reducer that ignores every action and hands back the list view state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal val JackpotListViewReducer =
    { state: JackpotListViewState, _: Action -> state }
