/*
 * Keeps the fallback lobby's fixed dependencies, so a ViewModel only supplies its scope.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository

import kotlinx.coroutines.CoroutineScope

class FallbackLobbyEnvironmentFactory(
    private val fallbackLobbyRepository: FallbackLobbyRepository,
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val brandConfigProvider: BrandConfigProvider
) {
    /**
     * Each call builds a new environment and middleware over the same repository and providers.
     * The arguments are positional, in constructor order.
     */
    fun createFallbackLobbyEnvironment(coroutineScope: CoroutineScope): FallbackLobbyEnvironment {
        return FallbackLobbyEnvironment(
            fallbackLobbyRepository,
            casinoLobbyProvider,
            coroutineScope,
            brandConfigProvider
        )
    }
}
