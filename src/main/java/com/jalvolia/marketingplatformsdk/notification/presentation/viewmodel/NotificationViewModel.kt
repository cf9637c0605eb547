/*
 * Exposes the notification store's state and action dispatch to the UI, and lets a logged-in user
 * create a test notification. createTestNotification checks the current auth event, calls the
 * repository, then dispatches Refresh to the same store whose state the UI reads. A logged-out
 * user, a successful creation and a failure are each reported with a toast. Instances are obtained
 * from the dependency injector through create().
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Store
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A view model responsible for providing the data for the notification screen. */
class NotificationViewModel internal constructor(
    notificationStore: Store<NotificationState>,
    private val repository: NotificationRepository,
    authEvent: StateFlow<MPAuthEvent>
) : ViewModel() {
  internal val store: Store<NotificationState> = notificationStore

  private val authEvent = authEvent

  companion object {
    fun create(): NotificationViewModel {
      return InjectorProvider.getInstance().notificationViewModel()
    }
  }

  fun dispatch(action: NotificationAction) = store.dispatch(action)

  /**
   * The same flow the store publishes, so every dispatched action's result reaches the UI here.
   */
  val state: StateFlow<NotificationState> = notificationStore.stateFlow

  internal fun createTestNotification(context: Context) {
    viewModelScope.launch {
      // Checks the auth state's value when the coroutine runs; any state other than LoggedIn stops
      // before the repository is called.
      if (authEvent.value !is MPAuthEvent.LoggedIn) {
        Toast.makeText(context, "Please login to create a new test notification", Toast.LENGTH_SHORT)
            .show()
        return@launch
      }
      try {
        val userKey = (authEvent.value as MPAuthEvent.LoggedIn).userKey
        repository.createTestNotification(userKey)
        Toast.makeText(context, "Test notification created", Toast.LENGTH_SHORT).show()

        // Reached only if the repository call returned without throwing, so the store reloads
        // after a successful creation.
        dispatch(NotificationAction.Refresh)
      } catch (e: Exception) {
        Toast.makeText(context, "Exception: ${e.message}", Toast.LENGTH_SHORT).show()
        Log.e("NotificationViewModel", e.message, e)
      }
    }
  }
}
