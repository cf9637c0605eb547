/*
 * Fetches the number of new notifications for the logged-in user as a UiResult. Failures come back
 * as UIException rather than Error, and a missing login returns early with an
 * UnauthorizedException without calling the repository.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.usecase

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow

internal class NewNotificationCountUseCase(
    private val authEvent: StateFlow<MPAuthEvent>,
    private val repository: NotificationRepository,
) {
    /**
     * Yields null for any auth state other than LoggedIn.
     */
    private fun isLoggedInAuthStatusOrNull(): MPAuthEvent.LoggedIn? {
        return authEvent.value as? MPAuthEvent.LoggedIn
    }
    suspend operator fun invoke(): UiResult<Int> {
        return try {
            val authState = isLoggedInAuthStatusOrNull() ?: return UiResult.UIException(UnauthorizedException())
            UiResult.Success(repository.newNotificationCount(authState.userKey))
        } catch (e: CancellationException) {
            // A request that the daemon cancelled (a newer one replaced it) is not a failure.
            throw e
        } catch (e: Throwable) {
            // Cancellation was rethrown above, so only real failures, such as repository errors,
            // are wrapped here.
            UiResult.UIException(e)
        }
    }
}
