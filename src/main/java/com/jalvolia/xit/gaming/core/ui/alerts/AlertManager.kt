/*
 * Routes each NotificationType either to a platform toast, with at most one toast from this
 * manager kept on screen, or to a snackbar shown from a coroutine in the given scope. The snackbar
 * host states start as fresh instances and can be swapped later. Callers that want snackbars on a
 * rendered host must call setSnackbarHostStates before show, because the coroutine reads the
 * current state when it runs.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows toasts and snackbars. A snackbar is shown on the top or the bottom host state,
 * depending on its position, and its result is passed to its onResult callback.
 */
class AlertManager(
    private val scope: CoroutineScope,
    private val context: Context,
    private var topSnackbarHostState: SnackbarHostState = SnackbarHostState(),
    private var bottomSnackbarHostState: SnackbarHostState = SnackbarHostState(),
) {
    /**
     * Holds the last toast shown so the next toast request can cancel it before replacing it.
     */
    private var currentToast: Toast? = null

    /**
     * Swaps both states together; snackbars already waiting keep the state they picked, later ones
     * use the new pair.
     */
    fun setSnackbarHostStates (topState: SnackbarHostState, bottomState: SnackbarHostState) {
        this.topSnackbarHostState = topState
        this.bottomSnackbarHostState = bottomState
    }

    fun show(notificationType: NotificationType) {
        when (notificationType) {
            is NotificationType.ShortToast -> {
                // Cancels any toast still visible from an earlier call before creating and storing
                // the new one.
                currentToast?.cancel()
                currentToast =
                    Toast.makeText(context, notificationType.text, Toast.LENGTH_SHORT).apply {
                        show()
                    }
            }
            is NotificationType.LongToast -> {
                currentToast?.cancel()
                currentToast =
                    Toast.makeText(context, notificationType.text, Toast.LENGTH_LONG).apply {
                        show()
                    }
            }
            is NotificationType.LongBottomToast -> {
                currentToast?.cancel()
                currentToast =
                    Toast.makeText(context, notificationType.text, Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.BOTTOM, 0 ,0)
                        show()
                    }
            }
            is NotificationType.SnackbarMessage -> {
                // showSnackbar suspends until the snackbar closes, so it runs in its own coroutine
                // and show returns at once.
                scope.launch {
                    val hostState = when (notificationType.position) {
                        SnackbarPosition.TOP -> {
                            topSnackbarHostState
                        }
                        SnackbarPosition.BOTTOM -> {
                            bottomSnackbarHostState
                        }
                    }
                    // If this host is already showing a snackbar, the call waits for it, so
                    // messages at the same position appear one after another.
                    val snackbarResult = hostState.showSnackbar(
                        SnackbarVisualsCustom(
                            icon = notificationType.icon,
                            title = notificationType.title,
                            message = notificationType.text,
                            actionLabel = notificationType.actionLabel,
                            withDismissAction = notificationType.withDismissAction,
                            duration = notificationType.duration ?: when (notificationType.actionLabel == null) {
                                // With no explicit duration, a snackbar without an action hides
                                // after the short duration, while one with an action label stays
                                // until dismissed or acted on; for example, actionLabel "Undo"
                                // with a null duration gives Indefinite.
                                true -> SnackbarDuration.Short
                                false -> SnackbarDuration.Indefinite
                            },
                        )
                    )
                    // Runs only after the snackbar closes, receiving ActionPerformed or Dismissed.
                    notificationType.onResult(snackbarResult)

                }
            }
        }
    }
}
