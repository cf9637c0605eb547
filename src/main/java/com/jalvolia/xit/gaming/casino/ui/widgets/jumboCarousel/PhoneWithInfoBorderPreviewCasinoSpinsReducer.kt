/*
 * Casino spins reducer that leaves state untouched, so a store using only this reducer keeps its
 * initial state.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState

val PhoneWithInfoBorderPreviewCasinoSpinsReducer: (CasinoSpinsState, Action) -> CasinoSpinsState = { state, _ -> state }
