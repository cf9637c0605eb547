/*
 * Turns notification UI actions into background work on the three use cases and reports results
 * back to the store as OnSetNotifications or OnNotificationError actions. The middleware built by
 * invoke checks each action, launches any coroutine on the injected scope, and then passes the
 * action on to next. List loading and read-status updates share one cancellable job, while deletes
 * run on their own. Completion handlers read the store state through a lambda instead of a
 * captured copy, so the lists they build include any changes made while the call was pending.
 */
package com.jalvolia.marketingplatformsdk.notification.redux.middleware

import androidx.compose.runtime.toMutableStateList
import com.jalvolia.marketingplatformsdk.notification.data.extension.updateNotifications
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationReadGesture
import com.jalvolia.marketingplatformsdk.notification.domain.enum_.NotificationType
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.DeleteNotificationsUseCase
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.GetNotificationsListUseCase
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the job slot between actions; every middleware returned by invoke on the same instance
 * shares that one slot.
 */
internal class NotificationCoreMiddleware(
    private val scope: CoroutineScope,
    private val getNotificationsListUseCase: GetNotificationsListUseCase,
    private val updateNotificationStatusToReadUseCase: UpdateNotificationStatusToReadUseCase,
    private val deleteNotificationsUseCase: DeleteNotificationsUseCase
) {
    /**
     * One job slot is shared by list loading and marking as read. Starting either of them cancels
     * the one in flight, including the list collection started by OnMounted or Refresh. Deleting
     * runs on its own job and cancels nothing.
     */
    private var notificationsJob: Job? = null

    /**
     * Side effects run before next(action), so a launched job starts before the reducer sees the
     * action. The new and read lists are read from state when the job completes.
     */
    operator fun invoke() = createMiddleware<NotificationState> { store, next, action ->

        when (action) {
            is NotificationAction.OnMounted -> {
                // OnMounted and Refresh take the same path: cancel whatever holds the job slot and
                // start collecting the list again.
                startNotificationsJob(
                    store.dispatch,
                    scope,
                    getNotificationsListUseCase
                )
            }

            is NotificationAction.OnClearAllNew -> {
                // Ids are read from state when the action arrives. With an empty new list, the use
                // case is still called with an empty id list.
                val ids = store.state.new.map { it.id }
                deleteNotifications(
                    store.dispatch,
                    scope,
                    { store.state },
                    ids,
                    deleteNotificationsUseCase
                )
            }

            is NotificationAction.OnClearAllRead -> {
                val ids = store.state.read.map { it.id }
                deleteNotifications(
                    store.dispatch,
                    scope,
                    { store.state },
                    ids,
                    deleteNotificationsUseCase
                )
            }

            is NotificationAction.OnDelete -> {
                // The single id is removed from both lists on success, so it does not matter
                // whether the notification is new or read.
                deleteNotifications(
                    store.dispatch,
                    scope,
                    { store.state },
                    listOf(action.id),
                    deleteNotificationsUseCase
                )
            }

            is NotificationAction.OnMarkAllAsRead -> {
                // Only ids that are in the new list at dispatch time are marked. Notifications
                // that arrive later stay in new, because the success handler moves only these ids.
                val ids = store.state.new.map { it.id }
                updateNotificationStatuses(
                    store.dispatch,
                    scope,
                    { store.state },
                    ids,
                    updateNotificationStatusToReadUseCase
                )
            }

            is NotificationAction.OnTapped -> {
                // Only a notification currently classed as New starts a read update. Tapping an
                // already read one does nothing here. The OnRead is dispatched from inside the
                // middleware, so it goes through this same when block and starts its own update.
                if (store.state.getNotificationType(action.id) == NotificationType.New)
                    store.dispatch(
                        NotificationAction.OnRead(
                            id = action.id,
                            NotificationReadGesture.Tapped
                        )
                    )
            }

            is NotificationAction.OnRead -> {
                val ids = listOf(action.id)
                updateNotificationStatuses(
                    store.dispatch,
                    scope,
                    { store.state },
                    ids,
                    updateNotificationStatusToReadUseCase
                )
            }

            is NotificationAction.Refresh -> {
                startNotificationsJob(
                    store.dispatch,
                    scope,
                    getNotificationsListUseCase
                )
            }
        }

        // Every action reaches next, including those that started jobs; no action is swallowed
        // here.
        next(action)
    }

    @Suppress("SameParameterValue")
    private fun startNotificationsJob(
        dispatch: (Action) -> Unit,
        scope: CoroutineScope,
        getNotificationsListUseCase: GetNotificationsListUseCase
    ) {
        // Cancelling before reassigning leaves at most one tracked job, so a cancelled collection
        // stops dispatching stale lists.
        notificationsJob?.cancel()
        notificationsJob = scope.launch {
            // Collection continues as long as the flow emits. Each Success replaces both lists,
            // Loading and UIException leave state unchanged, and Error sends empty lists along
            // with the message.
            getNotificationsListUseCase().collect {
                when (it) {
                    is UiResult.Loading -> { }
                    is UiResult.Success -> dispatch(
                        NotificationAction.OnSetNotifications(
                            it.data.new,
                            it.data.read
                        )
                    )

                    is UiResult.Error -> dispatch(
                        NotificationAction.OnNotificationError(
                            mutableListOf(),
                            mutableListOf(),
                            it.message,
                            it.stackTrace
                        )
                    )

                    is UiResult.UIException -> { }
                }
            }
        }
    }

    /**
     * Marks ids as read on the backend. On success it moves matching notifications from new to
     * read locally instead of reloading the list.
     */
    private fun updateNotificationStatuses(
        dispatch: (Action) -> Unit,
        scope: CoroutineScope,
        state: () -> NotificationState,
        ids: List<String>,
        updateNotificationStatusToReadUseCase: UpdateNotificationStatusToReadUseCase
    ) {
        // Cancels any running collection or earlier update. The final dispatch replaces
        // state with lists built from state at completion, so a delete finished meanwhile stays.
        notificationsJob?.cancel()
        notificationsJob = scope.launch {
            // The failure branch uses only the message and stack trace and ignores the other two
            // callback values.
            updateNotificationStatusToReadUseCase(ids)
                .onSuccess {
                    val newNotifications = state().new
                    val readNotifications = state().read
                    // A hash set keeps each membership check constant-time. Example: new [a,b,c],
                    // read [d], ids [b] gives new [a,c] and read [d,b]. An id not found in new
                    // moves nothing, so an already read id is not added again.
                    val idsSet = ids.toHashSet()
                    val newNotificationsNext =
                        newNotifications.filter { !idsSet.contains(it.id) }.toMutableStateList()
                    val updatedReadNotificationsFromNewOnes =
                        newNotifications.filter { idsSet.contains(it.id) }
                    val readNotificationsNext =
                        readNotifications.plus(updatedReadNotificationsFromNewOnes)

                    // Because this dispatch replaces the whole state, both lists must come from
                    // the same state() reads above. A later update finishing first would otherwise
                    // be overwritten.
                    dispatch(
                        NotificationAction.OnSetNotifications(
                            newNotificationsNext,
                            readNotificationsNext
                        )
                    )
                }.onFailure { message, stackTrace, _, _ ->
                    dispatch(
                        NotificationAction.OnNotificationError(
                            state().new.updateNotifications(ids, isError = true),
                            state().read.updateNotifications(ids, isError = true),
                            message,
                            stackTrace
                        )
                    )
                }
        }
    }

    /**
     * Removes ids on the backend and then filters them out of the local lists. Both new and read
     * are filtered, so one call covers clear-all and single deletes.
     */
    private fun deleteNotifications(
        dispatch: (Action) -> Unit,
        scope: CoroutineScope,
        state: () -> NotificationState,
        idsToDelete: List<String>,
        deleteNotificationsUseCase: DeleteNotificationsUseCase
    ) {
        // Runs outside the shared job slot, so a pending update or the list collection keeps running.
        scope.launch {
            deleteNotificationsUseCase(idsToDelete)
                .onSuccess {
                    // Example: new [a,b], read [c], delete [b,c] gives new [a] and read []. Ids
                    // not present in either list are ignored.
                    val idsToDeleteSet = idsToDelete.toHashSet()
                    dispatch(
                        NotificationAction.OnSetNotifications(
                            state().new.filter { !idsToDeleteSet.contains(it.id) },
                            state().read.filter { !idsToDeleteSet.contains(it.id) }
                        )
                    )
                }.onFailure { message, stackTrace, _, _ ->
                    dispatch(
                        NotificationAction.OnNotificationError(
                            state().new.updateNotifications(idsToDelete, isError = true),
                            state().read.updateNotifications(idsToDelete, isError = true),
                            message,
                            stackTrace
                        )
                    )
                }
        }
    }
}
