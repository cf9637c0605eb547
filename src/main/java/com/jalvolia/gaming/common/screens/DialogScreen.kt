/*
 * Shows a sample dialog that is visible from the start, with the given message type and a callback
 * that navigates back through the NavigationViewModel supplied by Hilt.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.common.ui.alerts.CustomDialog
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.alerts.MessageType
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun ExampleDialog(
    messageType: MessageType = MessageType.DEFAULT,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
) {
    // remember has no keys, so the state is built once; a messageType that changes after the first
    // composition never reaches the dialog.
    val state = remember {
        mutableStateOf(
            DialogState(
                show = true,
                type = messageType,
                title = "Dialog",
                description = "This is a sample dialog",
            ) {
                navigationViewModel.navigateUp()
            }
        )
    }

    CustomDialog(state.value)
}
