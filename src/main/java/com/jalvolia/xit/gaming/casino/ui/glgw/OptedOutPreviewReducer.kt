/*
 * GameViewState reducer whose output is always its input state, whatever the action.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal val OptedOutPreviewReducer: (GameViewState, Action) -> GameViewState = { state, _ -> state }
