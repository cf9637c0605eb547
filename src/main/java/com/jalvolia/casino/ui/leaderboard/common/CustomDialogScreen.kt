/*
 * Wraps the shared CustomDialog in a composable for leaderboard screens, passing the given
 * DialogState through unchanged.
 */
package com.jalvolia.casino.ui.leaderboard.common

import androidx.compose.runtime.Composable
import com.jalvolia.mobilebase.common.ui.alerts.CustomDialog
import com.jalvolia.mobilebase.common.ui.alerts.DialogState

@Composable
fun CustomDialogScreen(dialogState: DialogState) {
    CustomDialog(dialogState)
}
