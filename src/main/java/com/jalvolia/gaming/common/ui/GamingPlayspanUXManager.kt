/*
 * Implements PlayspanUXManager so that messages from the Playspan SDK appear in this app's UI and
 * session timing reaches AppSessionManager. Each message is handled in a new main-thread
 * coroutine. A restricted-client check becomes a modal dialog opened through NavigationManager.
 * Any other reason becomes an AlertManager snackbar, whose action button can navigate in turn.
 */
package com.jalvolia.gaming.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime
import com.jalvolia.gaming.common.navigation.DkDialog
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.alerts.MessageType
import com.jalvolia.mobilebase.common.ui.alerts.NotificationType
import com.jalvolia.mobilebase.common.ui.alerts.SnackDuration
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * isGamePlaying is a callback, so its value is read again for each message instead of being fixed
 * when the object is built.
 */
class GamingPlayspanUXManager(
    @DrawableRes private val toastIcon: Int,
    private val alertManager: AlertManager,
    private val isGamePlaying: () -> Boolean,
    private val navigationManager: NavigationManager,
    private val appSessionManager: AppSessionManager,
) : PlayspanUXManager {
    override fun displayPlayspanMessage(
        title: String,
        message: String,
        reason: PlayspanUXManager.Reason,
        action: PlayspanUXManager.Action,
    ) {
        // A new Main scope is built on each call, so the UI work runs on the main thread whichever
        // thread the SDK calls from. The action handler below launches on this same scope.
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch {
            // For this reason, the DialogState is serialized to JSON and passed as the argument of
            // the DkDialog.DefaultModal route.
            if (reason == PlayspanUXManager.Reason.RESTRICTED_PLAYSPAN_CLIENT_CHECK) {
                navigationManager.navigate(
                    DkDialog.DefaultModal.withArgs(
                        JsonUtils().convertToString(
                            DialogState(
                                show = true,
                                type = MessageType.DEFAULT,
                                title = title,
                                description = message,
                            ),
                        ),
                    ),
                )
            } else {
                // Skip when the same message is already showing
                if (alertManager.snackbarHostState.currentSnackbarData?.visuals?.message == message) return@launch

                // Only the message text is compared above, so a repeat with a new title but the
                // same text is still dropped.
                alertManager.show(
                    notificationType =
                        NotificationType.SnackbarMessage(
                            icon = toastIcon,
                            title = title,
                            text = message,
                            actionLabel = if (action != PlayspanUXManager.Action.NONE) "View" else null,
                            duration =
                                if (action == PlayspanUXManager.Action.NONE) {
                                    // Messages without an action stay up for the long duration.
                                    // Messages with an action pass a null duration, which leaves
                                    // the choice to AlertManager.
                                    SnackDuration.Default(
                                        SnackbarDuration.Long,
                                    )
                                } else {
                                    null
                                },
                            showOnTop = isGamePlaying(),
                            onResult = { snackBarResult ->
                                if (snackBarResult == SnackbarResult.ActionPerformed) {
                                    // Only a tap on View with TRANSACTION_HISTORY navigates. A
                                    // dismissal, or any other action, does nothing.
                                    when (action) {
                                        PlayspanUXManager.Action.TRANSACTION_HISTORY -> {
                                            scope.launch {
                                                navigationManager.navigate("transaction_history_web_view")
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            },
                        ),
                )
            }
        }
    }

    /**
     * Each field is forwarded only when it is non-null, so an update carrying only lastLogin makes
     * just the last-login call.
     */
    override fun onSessionTimeChange(time: SessionTime) {
        time.current?.let {
            appSessionManager.updateSessionTime(it)
        }
        time.lastLogin?.let {
            appSessionManager.updateLastLoginDateTime(it)
        }
    }
}
