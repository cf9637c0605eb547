/*
 * Base for loyalty repositories: subclasses implement fetch and clearData and write results into
 * the two shared flows, which start as Loading and null.
 */
package com.jalvolia.xit.gaming.casino.repository.loyaltystatus

import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

abstract class LoyaltyStatusRepository {

    abstract fun clearData()

    abstract suspend fun fetch()

    val repositoryStateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryState.Loading)
    val loyaltyStatusFlow: MutableStateFlow<LoyaltyStatus?> = MutableStateFlow(null)
}
