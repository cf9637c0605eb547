/*
 * Marks one or more notifications for the logged-in user with the ACKNOWLEDGED status and wraps
 * the repository's Boolean in a UiResult. Because ACKNOWLEDGED is sent rather than READ,
 * GetNotificationsListUseCase moves these items into its acknowledged list instead of keeping them
 * with NEW and READ.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.usecase

import kotlin.stackTraceToString
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow

internal class UpdateNotificationStatusToReadUseCase(
    private val repository: NotificationRepository,
    private val authEvent: StateFlow<MPAuthEvent>,
) {
    suspend operator fun invoke(ids: List<String>): UiResult<Boolean> {
        return try {
            // An empty list fails require and returns an Error without reaching the repository.
            require(ids.isEmpty().not()) { "ids cannot be null" }
            val userKey = (authEvent.value as? MPAuthEvent.LoggedIn)?.userKey ?: throw UnauthorizedException("user key cannot be null")
            // Exactly one id uses the single update and more use the bulk update; both send the
            // status as its title() string.
            UiResult.Success(
                if (ids.size == 1) repository.updateNotificationStatus(userKey = userKey, status = NotificationStatus.ACKNOWLEDGED.title(), ids.single()) else repository.bulkUpdateBellNotifications(userKey = userKey, status = NotificationStatus.ACKNOWLEDGED.title(), ids = ids)
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working for the caller's scope; every other failure
            // becomes an Error carrying its message, stack trace and error type.
            throw e
        } catch (e: Throwable) {
            UiResult.Error(e.message, e.stackTraceToString(), ErrorType.fromThrowable(e))
        }
    }
}
