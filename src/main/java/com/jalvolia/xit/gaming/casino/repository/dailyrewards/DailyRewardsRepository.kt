package com.jalvolia.xit.gaming.casino.repository.dailyrewards

import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Abstract base class for fetching and providing access to Daily Reward data.
 * Subclasses implement the actual data fetching logic.
 */
abstract class DailyRewardsRepository {
    /**
     * Starts as Loading until fetch or clearData sets Success, Empty or Error.
     */
    val repositoryStateFlow: MutableStateFlow<RepositoryState> = MutableStateFlow(RepositoryState.Loading)

    /**
     * State containing insights regarding current Daily Reward
     */
    val dailyRewardsStatusFlow: MutableStateFlow<DailyRewards?> = MutableStateFlow(null)

    /**
     * Fetches daily rewards data from the data source
     */
    abstract suspend fun fetch()

    /**
     * Resets the repository state
     */
    abstract fun clearData()
}
