/*
 * Reducer for GameDataState that returns its input state and never reacts to actions.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

val PhoneWithInfoBorderPreviewReducer: (GameDataState, Action) -> GameDataState = { state, _ -> state }
