/*
 * Routes notification requests either to Android toasts or to a Compose snackbar host. The toast
 * branches keep one toast reference, so each new toast cancels the one before it. The snackbar
 * branch launches a coroutine in the given scope, resolves a duration and shows custom visuals
 * through the host state. It then passes the result to the request's callback. The same
 * snackbarHostState instance has to be attached to a SnackbarHost in the UI for snackbars to
 * appear.
 */
package com.jalvolia.mobilebase.common.ui.alerts

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope runs the suspending snackbar calls, so it must stay active for pending snackbars to
 * show and report back.
 */
class AlertManager(
    private val scope: CoroutineScope,
    private val context: Context,
    var snackbarHostState: SnackbarHostState = SnackbarHostState()
) {
    /**
     * Only the last toast shown is held, so only that one can be cancelled by the next call.
     */
    private var currentToast: Toast? = null

    /**
     * Returns at once: toasts show immediately, and snackbars run in a launched coroutine, so this
     * call finishes before any snackbar closes.
     */
    fun show(notificationType: NotificationType) {
        when (notificationType) {
            is NotificationType.ShortToast -> {
                currentToast?.cancel()  // Cancel any existing toast before showing a new one
                val toast = Toast.makeText(context, notificationType.text, Toast.LENGTH_SHORT)
                toast.show()
                currentToast = toast
            }

            is NotificationType.LongToast -> {
                currentToast?.cancel()  // Cancel any existing toast before showing a new one
                val toast = Toast.makeText(context, notificationType.text, Toast.LENGTH_LONG)
                toast.show()
                currentToast = toast
            }

            is NotificationType.SnackbarMessage -> {
                scope.launch {
                    val duration = notificationType.duration
                    // Indefinite is the fallback. A Custom duration leaves it unchanged and passes
                    // its milliseconds on as autoCloseDelay instead.
                    var snackbarDuration: SnackbarDuration = SnackbarDuration.Indefinite
                    var customDuration: Long? = null

                    when (duration) {
                        is SnackDuration.Default -> {
                            snackbarDuration = duration.duration
                        }

                        is SnackDuration.Custom -> {
                            customDuration = duration.milliseconds
                        }

                        // With no duration given, a message without an action label becomes Short.
                        // A message with a label stays Indefinite until it is acted on or
                        // dismissed.
                        null -> {
                            if (notificationType.actionLabel == null) {
                                snackbarDuration = SnackbarDuration.Short
                            }
                        }
                    }

                    // showSnackbar suspends while earlier snackbars on this host are showing, and
                    // then until this one is dismissed or its action is performed.
                    val snackbarResult = snackbarHostState.showSnackbar(
                        SnackbarVisualsCustom(
                            icon = notificationType.icon,
                            title = notificationType.title,
                            showOnTop = notificationType.showOnTop,
                            autoCloseDelay = customDuration,
                            message = notificationType.text,
                            actionLabel = notificationType.actionLabel,
                            withDismissAction = notificationType.withDismissAction,
                            duration = snackbarDuration,
                            snackBarType = notificationType.snackBarType
                        )
                    )
                    // The callback gets Dismissed or ActionPerformed. It is not reached if the
                    // scope is cancelled while the snackbar is pending.
                    notificationType.onResult(snackbarResult)
                }
            }
        }
    }
}
