/*
 * Reducer that returns the casino-spins state it is given for every action, so state never
 * changes.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState

private val TabletWithInfoPreviewCasinoSpinsReducer = { state: CasinoSpinsState, _: Action -> state }
