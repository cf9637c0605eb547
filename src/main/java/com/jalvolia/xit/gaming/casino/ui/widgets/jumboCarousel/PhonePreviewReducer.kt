/*
 * Reducer over GameDataState that returns the incoming state unchanged for any action.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

val PhonePreviewReducer: (GameDataState, Action) -> GameDataState = { state, _ -> state }
