/*
 * Builds the single-entry middleware list for the fallback lobby store from a repository, the
 * lobby provider, brand configuration and a coroutine scope.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.middleware.createFallbackLobbyMiddleware
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.state.FallbackLobbyState
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository

import kotlinx.coroutines.CoroutineScope

class FallbackLobbyEnvironment(
    fallbackLobbyRepository: FallbackLobbyRepository,
    casinoLobbyProvider: CasinoLobbyProvider,
    coroutineScope: CoroutineScope,
    brandConfigProvider: BrandConfigProvider
) {
    /**
     * FallbackLobbyViewModelCompat spreads this list into applyMiddleware. When the environment is
     * created through the factory, the scope here is that ViewModel's viewModelScope.
     */
    val middleware: List<(Store<FallbackLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
        createFallbackLobbyMiddleware(
            fallbackLobbyRepository,
            casinoLobbyProvider,
            coroutineScope,
            brandConfigProvider
        )
    )
}
