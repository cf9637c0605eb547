/*
 * Game-data reducer that ignores every action and returns the state it receives.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

private val TabletPreviewGameDataReducer = { state: GameDataState, _: Action -> state }
