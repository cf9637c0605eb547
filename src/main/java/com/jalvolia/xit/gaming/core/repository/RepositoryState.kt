package com.jalvolia.xit.gaming.core.repository

/**
 * Defines the possible states of data loading in a repository.
 */
sealed class RepositoryState {
    /** The state where no data is available. */
    object Empty : RepositoryState()

    /** The state where a data fetch operation is currently in progress. */
    object Loading : RepositoryState()

    /** The state where a data fetch operation has failed. */
    object Error : RepositoryState()

    /** The state where a data fetch operation has successfully completed and data is available. */
    object Success : RepositoryState()
}
