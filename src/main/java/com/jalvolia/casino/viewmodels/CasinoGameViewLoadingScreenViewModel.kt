/*
 * Holds a small Redux store whose only state change is the loading-screen visibility flag. The
 * flag is driven by collecting the game launch manager's state for as long as the view model's
 * scope lives, and dismissal is passed back to the launch manager.
 */
package com.jalvolia.casino.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import kotlinx.coroutines.launch

class CasinoGameViewLoadingScreenViewModel(
    private val gameLaunchManager: GameLaunchManager
): ViewModel() {

    val store: Store<CasinoGameViewLoadingScreenState> = createStore(
        reducer = { state, action ->
            when (val loadingAction = action as? CasinoGameViewLoadingActions) {
                is CasinoGameViewLoadingActions.ShowLoadingCasino -> state.copy(shouldShow = loadingAction.show)
                // A failed cast yields null, so any other action returns the state unchanged.
                null -> state
            }
        },
        initialState = CasinoGameViewLoadingScreenState()
    )

    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and each emission dispatches
            // through this store.
            gameLaunchManager.state.collect(LoadingStateCollector(this@CasinoGameViewLoadingScreenViewModel))
        }
    }

    fun loadingScreenDismissed() {
        gameLaunchManager.loadingDismissed()
    }
}
