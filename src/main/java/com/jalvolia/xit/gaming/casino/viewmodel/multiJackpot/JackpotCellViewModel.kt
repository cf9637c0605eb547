/*
 * Exposes a jackpot cell's state store without its implementation.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.redux.Store

interface JackpotCellViewModel {
    val store: Store<JackpotCellState>
}
