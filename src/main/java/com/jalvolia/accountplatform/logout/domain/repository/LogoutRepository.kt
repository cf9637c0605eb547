package com.jalvolia.accountplatform.logout.domain.repository

import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason

/**
 * Repository abstraction for the logout flow.
 */
interface LogoutRepository {
    /** Executes the logout process. The reason is null when the logout is not a soft logout. */
    suspend fun logout(reason: SoftLogoutReason?)

    /** Persists the most recently encountered soft logout reason. */
    suspend fun saveLogoutReason(reason: SoftLogoutReason)

    /** Retrieves the most recent reason recorded for a soft logout. */
    suspend fun lastLogoutReason(): SoftLogoutReason?
}
