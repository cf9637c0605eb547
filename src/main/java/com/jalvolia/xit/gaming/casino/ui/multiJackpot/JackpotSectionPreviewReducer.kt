/*
 * Reducer that ignores every action and returns the jackpot section state exactly as given.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

internal val JackpotSectionPreviewReducer =
    { state: JackpotSectionState, _: Action -> state }
