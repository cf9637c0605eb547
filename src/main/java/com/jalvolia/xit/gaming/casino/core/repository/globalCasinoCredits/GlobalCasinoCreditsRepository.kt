/*
 * Abstract base for global casino credit repositories. It holds the state flows that fetch
 * implementations write and observers read.
 */
package com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits

import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

abstract class GlobalCasinoCreditsRepository {
    val repositoryStateFlow = MutableStateFlow<RepositoryState>(RepositoryState.Loading)
    /**
     * Stays null until a fetch finds an earliest-expiring credit.
     */
    val globalCreditsStatusFlow = MutableStateFlow<GlobalCreditsStatus?>(null)

    abstract suspend fun fetch()
}
