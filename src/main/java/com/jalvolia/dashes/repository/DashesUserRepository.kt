package com.jalvolia.dashes.repository

import com.jalvolia.dashes.model.DashesUser
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for reading Dashes
 */
interface DashesUserRepository {

    /**
     * A flow the emits [DashesUserStatus]
     * Returns [DashesUserStatus] on each refresh in case of success or failure.
     */
    val dashesUserStatus: StateFlow<DashesUserStatus>

    /**
     * Returns [Result] to indicate success or failure for the current request
     */
    suspend fun getDashesUser(requestTimeoutMs: Long = REQUEST_TIMEOUT_MS): Result<DashesUser>

    /**
     * Refresh [DashesUser] request manually from outside
     */
    fun refreshUser()

    /**
     * The default of 10000 ms is 10 seconds. Callers can pass their own value to getDashesUser;
     * this is used when they pass none.
     */
    companion object {
        /**
         * Default timeout for a request in milliseconds
         */
        const val REQUEST_TIMEOUT_MS = 10000L
    }
}
