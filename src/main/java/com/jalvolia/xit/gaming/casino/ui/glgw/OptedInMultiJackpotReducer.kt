/*
 * MultiJackpotState reducer that ignores every action and returns the incoming state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal val OptedInMultiJackpotReducer: (MultiJackpotState, Action) -> MultiJackpotState = { state, _ -> state }
