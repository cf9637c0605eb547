/*
 * Android ViewModel that owns one jackpot cell's Redux store. It pairs a reducer for expansion,
 * current game and jackpot id with the side-effect middleware from createJackpotCellMiddleware.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import androidx.lifecycle.ViewModel

import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider

class JackpotCellViewModelImpl(
    multiJackpotRepository: MultiJackpotRepository,
    gameLaunchProvider: GameLaunchProvider,
    gameDataRepository: GameDataRepository,
    gameDetailsProvider: GameDetailsProvider
): ViewModel(), JackpotCellViewModel {

    /**
     * The reducer handles only three setter actions, each through copy, and returns the state
     * unchanged for every other action. Launch, tracking, dismissal and terms actions appear only
     * in the middleware. ChangeExpansion appears in both the reducer and the middleware. The store
     * starts with every field null or false.
     */
    override val store: Store<JackpotCellState> = createStore(
        reducer = { state, action ->
            when (action) {
                is JackpotCellActions.ChangeExpansion -> state.copy(isExpanded = action.isExpanded)
                is JackpotCellActions.SetCurrentGameId -> state.copy(currentGameId = action.gameId)
                is JackpotCellActions.SetJackpotId -> state.copy(jackpotId = action.jackpotId)
                else -> state
            }
        },
        initialState = JackpotCellState(),
        enhancer = applyMiddleware(
            createJackpotCellMiddleware(
                multiJackpotRepository,
                gameLaunchProvider,
                gameDataRepository,
                gameDetailsProvider
            )
        )
    )
}
