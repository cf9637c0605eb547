/*
 * Base for rollover bonus sources: subclasses implement fetch, while state and bonus are public
 * mutable flows that start at Loading and null.
 */
package com.jalvolia.xit.gaming.casino.repository.rolloverbonus

import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

abstract class RolloverBonusRepository {

    val repositoryStateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryState.Loading)

    val rolloverBonusFlow: MutableStateFlow<RolloverBonus?> = MutableStateFlow(null)

    abstract suspend fun fetch()

}
