/*
 * Identity reducer for GameViewState: it ignores every action and returns the state it gets.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal val ExpandedPCJPToolbarPreviewReducer: (GameViewState, Action) -> GameViewState = { state, _ -> state }
