package com.jalvolia.accountplatform.logout

import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason

/**
 * Entry point for logging out and for reading the soft-logout reason a previous logout recorded.
 */
public interface LogoutService {

    /**
     * Logout
     *
     * @param logoutType
     * See [LogoutType]
     * @return Current [LogoutResult]
     */
    public suspend fun logout(logoutType: LogoutType): LogoutResult

    /**
     * Last Logout Reason
     *
     * @return the last recorded [SoftLogoutReason]
     */
    public suspend fun lastLogoutReason(): SoftLogoutReason?
}
