/*
 * Deletes one or more notifications for the logged-in user and wraps the repository's Boolean in a
 * UiResult. An empty id list or a missing login fails inside the try and comes back as an Error,
 * while cancellation is rethrown so the caller's coroutine still stops.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.usecase

import kotlin.stackTraceToString
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow

internal class DeleteNotificationsUseCase(
    private val repository: NotificationRepository,
    private val authEvent: StateFlow<MPAuthEvent>,
) {
    suspend operator fun invoke(ids: List<String>): UiResult<Boolean> {
        return try {
            // require throws IllegalArgumentException for an empty list, which the catch below
            // turns into an Error before any repository call.
            require(ids.isEmpty().not()) { "ids cannot be null" }
            val userKey = (authEvent.value as? MPAuthEvent.LoggedIn)?.userKey ?: throw UnauthorizedException("user key cannot be null")
            // Exactly one id uses the single delete and two or more use the bulk delete, so ["a"]
            // calls deleteNotification with "a" while ["a", "b"] calls bulkDeleteNotifications
            // with both.
            UiResult.Success(
                if (ids.size == 1) repository.deleteNotification(userKey = userKey, ids.single()) else repository.bulkDeleteNotifications(userKey = userKey, ids = ids)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every failure other than cancellation, including a missing login, becomes an Error
            // result instead of being thrown.
            UiResult.Error(e.message, e.stackTraceToString(), ErrorType.fromThrowable(e))
        }
    }
}
