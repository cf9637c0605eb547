/*
 * Reducer for casino spins state that ignores every action and returns the same state.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState

val PhoneBorderPreviewCasinoSpinsReducer: (CasinoSpinsState, Action) -> CasinoSpinsState = { state, _ -> state }
