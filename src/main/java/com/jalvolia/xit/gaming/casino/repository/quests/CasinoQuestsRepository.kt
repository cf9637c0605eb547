/*
 * Shared state for quest repositories: subclasses implement fetchQuestPreviews and write into
 * these public mutable flows, which start as Loading and null.
 */
package com.jalvolia.xit.gaming.casino.repository.quests

import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CasinoQuestsRepository {
    val repositoryStateFlow = MutableStateFlow<RepositoryState>(RepositoryState.Loading)
    val questsStatusFlow = MutableStateFlow<List<PPWQuestsModel>?>(null)

    abstract suspend fun fetchQuestPreviews(userKey: String)
}
