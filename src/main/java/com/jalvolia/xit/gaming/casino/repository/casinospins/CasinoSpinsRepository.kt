package com.jalvolia.xit.gaming.casino.repository.casinospins

import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel.CasinoSpinsResponse
import com.jalvolia.xit.gaming.casino.redux.casinospins.reducers.casinoSpinsReducer
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Abstract base class for fetching and providing access to casino spin data.
 * Subclasses implement the actual data fetching logic.
 */
abstract class CasinoSpinsRepository {
    /**
     * Starts as Loading, so observers show loading until fetchGamesWithCasinoSpins moves it to
     * Success, Empty or Error.
     */
    val repositoryStateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryState.Loading)
    val mutableCasinoSpinsFlow: MutableStateFlow<CasinoSpinsResponse?> = MutableStateFlow(null)
    /**
     * Read-only view of mutableCasinoSpinsFlow. It is null before the first successful fetch, and
     * ApiCasinoSpinsRepository sets it back to null after a failed one.
     */
    val casinoSpinsFlow: StateFlow<CasinoSpinsResponse?> = mutableCasinoSpinsFlow.asStateFlow()

    /**
     * Store containing casino spins state.
     */
    val store: Store<CasinoSpinsState> = createStore(
        initialState = CasinoSpinsState(),
        reducer = casinoSpinsReducer(),
    )

    /**
     * Fetches casino spins data from the data source.
     */
    abstract suspend fun fetchGamesWithCasinoSpins()
}
