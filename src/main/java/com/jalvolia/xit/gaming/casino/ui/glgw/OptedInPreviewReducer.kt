/*
 * Preview reducer for GameViewState that returns the given state and ignores the action.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal val OptedInPreviewReducer: (GameViewState, Action) -> GameViewState = { state, _ -> state }
