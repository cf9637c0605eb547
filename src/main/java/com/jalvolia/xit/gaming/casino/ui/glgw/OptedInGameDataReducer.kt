/*
 * GameDataState reducer that ignores the action and returns its input state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal val OptedInGameDataReducer: (GameDataState, Action) -> GameDataState = { state, _ -> state }
