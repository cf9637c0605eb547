/*
 * Exposes a Redux Store holding the jackpot section state.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.redux.Store

interface JackpotSectionViewModel {
    val store: Store<JackpotSectionState>
}
