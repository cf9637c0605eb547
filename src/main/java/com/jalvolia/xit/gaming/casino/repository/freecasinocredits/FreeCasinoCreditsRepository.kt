/*
 * Shares the loading state and the list of restricted credit games between free casino credits
 * repositories, whose fetch implementations fill both flows.
 */
package com.jalvolia.xit.gaming.casino.repository.freecasinocredits

import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

abstract class FreeCasinoCreditsRepository {
    val repositoryStateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryState.Loading)

    /**
     * Null means no list has been published yet, which differs from an empty list.
     */
    val freeCreditsStatusFlow: MutableStateFlow<List<PPWCasinoCreditGame>?> = MutableStateFlow(null)

    abstract suspend fun fetch()
}
