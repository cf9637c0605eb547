/*
 * Hands the Store of CasinoState held by CasinoStateManager to the UI through a ViewModel that
 * survives configuration changes.
 */
package com.jalvolia.casino.appstate.viewmodel

import androidx.lifecycle.ViewModel

import com.jalvolia.casino.appstate.CasinoState
import com.jalvolia.casino.appstate.manager.CasinoStateManager
import com.jalvolia.redux.Store

class CasinoStateViewModel(casinoStateManager: CasinoStateManager) :
    ViewModel() {
    val store: Store<CasinoState> = casinoStateManager.store
}
