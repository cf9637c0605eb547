package com.jalvolia.accountplatform.logout.domain.usecase

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker
import com.jalvolia.accountplatform.logout.core.exception.LogoutException
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository

/**
 * Executes logout, records the soft logout reason, shows the logout message and reports the resulting state.
 */
class LogoutUseCase(
    private val repository: LogoutRepository,
    private val cookieRepository: CookieRepository,
    private val showLogoutMessageUseCase: ShowLogoutMessageUseCase,
    private val tracker: LogoutAnalyticsTracker,
    private val recordSoftLogoutReason: RecordSoftLogoutReasonUseCase
    ) {

    /**
     * Performs a logout and fetches the cookies to remove.
     *
     * @param type The kind of logout; a soft logout carries its reason
     */
    suspend operator fun invoke(type: LogoutType): LogoutResult {
        // Any logout type other than Soft passes a null reason to the repository.
        val reason = (type as? LogoutType.Soft)?.reason
        val logoutResult = getLogoutResult(reason)
        // Recording and showing both depend on the logout result. Each returns false when logout
        // failed or was not soft.
        val savedReason = recordSoftLogoutReason(logoutResult, type)
        val didShowMessage = showLogoutMessageUseCase(logoutResult, type)

        tracker.trackLogoutResult(type, logoutResult, savedReason, didShowMessage)
        return logoutResult
    }

    // Private method to handle logout process
    private suspend fun getLogoutResult(reason: SoftLogoutReason?): LogoutResult {
        // Only LogoutException becomes a Failure; any other exception reaches the caller.
        return try {
            repository.logout(reason)
            // Cookies are fetched only after repository logout returns normally.
            val cookiesToRemove = cookieRepository.getCookiesToRemove()
            LogoutResult.Success(cookiesToRemove)
        } catch (e: LogoutException) {
            val message = "Logout failed with an exception: ${e.message}"
            LogoutResult.Failure(e, e.stackTraceToString(), message)
        }
    }
}
