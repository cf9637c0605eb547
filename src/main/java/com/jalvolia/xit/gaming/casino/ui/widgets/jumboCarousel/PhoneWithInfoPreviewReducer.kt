/*
 * Game data reducer that ignores its action argument and returns the given state as is.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

val PhoneWithInfoPreviewReducer: (GameDataState, Action) -> GameDataState = { state, _ -> state }
