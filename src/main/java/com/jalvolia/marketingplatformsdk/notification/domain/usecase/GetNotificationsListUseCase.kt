/*
 * Builds a cold flow that loads the logged-in user's notifications and splits them into two lists
 * by status. Each collection emits Loading and then exactly one Success or Error, and flowOn moves
 * the fetch onto the given dispatcher. The user key is read from the auth state's current value
 * when the flow is collected, so later login changes do not re-run it.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.usecase

import kotlin.stackTraceToString
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationStatus
import com.jalvolia.marketingplatformsdk.notification.domain.model.NotificationsList
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GetNotificationsListUseCase(
    private val repository: NotificationRepository,
    private val authEvent: StateFlow<MPAuthEvent>,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Nothing runs until the returned flow is collected, and each new collector triggers a fresh
     * repository fetch.
     */
    operator fun invoke(): Flow<UiResult<NotificationsList>> {
        return flow {
            // Any failure while fetching is reported as an error result
            // Loading is emitted before the auth check, so collectors see it even when the
            // outcome is an error.
            emit(UiResult.Loading())
            val result: UiResult<NotificationsList> = try {
                val userKey = (authEvent.value as? MPAuthEvent.LoggedIn)?.userKey ?: throw UnauthorizedException("user key cannot be null")
                val notifications = repository.notifications(userKey = userKey)
                // ACKNOWLEDGED notifications form the second list of NotificationsList; a status
                // other than NEW, READ or ACKNOWLEDGED lands in neither list.
                val acknowledged = notifications.filter { notification -> notification.status == NotificationStatus.ACKNOWLEDGED }
                // NEW and READ share the first list, so statuses NEW, READ, ACKNOWLEDGED give two
                // entries there and one acknowledged.
                val newNotifications = notifications.filter { notification -> notification.status == NotificationStatus.NEW || notification.status == NotificationStatus.READ }
                UiResult.Success(NotificationsList(newNotifications, acknowledged))
            } catch (throwable: Throwable) {
                // The cast only lets the Error be used as this flow's result type.
                UiResult.Error<NotificationsList>(
                    message = throwable.message,
                    stackTrace = throwable.stackTraceToString(),
                    errorType = ErrorType.fromThrowable(throwable),
                ) as UiResult<NotificationsList>
            }
            emit(result)

        }.flowOn(dispatcher)

    }
}
