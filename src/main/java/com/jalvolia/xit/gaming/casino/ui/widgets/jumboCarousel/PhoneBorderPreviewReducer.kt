/*
 * Game data reducer that ignores every action and hands back the state it received.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

val PhoneBorderPreviewReducer: (GameDataState, Action) -> GameDataState = { state, _ -> state }
