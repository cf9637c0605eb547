/*
 * Registers shared destinations on the calling NavGraphBuilder: modal dialogs, test dialogs and
 * full-screen composables. Routes come from CommonNavRoutes or DkDialog. Two dialogs take a {data}
 * path argument, so callers append one encoded segment after the base route. Dismissal runs
 * through the passed NavController, whose navigateUp pops the shown dialog.
 */
package com.jalvolia.gaming.common.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPage
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPageType
import com.jalvolia.app.theme.dkColors
import com.jalvolia.gaming.common.screens.ExampleDialog
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.alerts.MessageType
import com.jalvolia.mobilebase.common.ui.components.Modal
import com.jalvolia.mobilebase.common.ui.components.PlaystoreRestrictedModal
import com.jalvolia.mobilebase.utils.JsonUtils

fun NavGraphBuilder.commonNavRoutes(
    deeplinkFormat: String,
    deeplinkHost: String,
    navController: NavController
) {
    // The data segment holds a JSON-serialized DialogState that JsonUtils turns back into an
    // object. Its title, description and button label fill the modal.
    dialog(route = "${DkDialog.DefaultModal.route}/{data}") { backStackEntry ->
        val dialogState =
            JsonUtils().convertToObject(
                backStackEntry.arguments?.getString("data"),
                DialogState::class.java
            )
        // Both the dismiss request and the primary button call navigateUp, so either one only
        // closes this modal.
        Modal(
            title = dialogState.title,
            description = dialogState.description,
            primaryButtonText = dialogState.buttonLabel,
            onDismissRequest = { navController.navigateUp() },
            onPrimaryClick = navController::navigateUp)
    }

    dialog(route = DkDialog.PlaystoreRestrictedModal.route) {
        PlaystoreRestrictedModal()
    }

    // Test Screens
    dialog(route = DkDialog.DefaultScreen.route) { ExampleDialog(messageType = MessageType.DEFAULT) }
    // Each test route opens the same ExampleDialog and differs only in MessageType.
    dialog(route = CommonNavRoutes.DIALOG_CONFIRMATION_SCREEN) { ExampleDialog(messageType = MessageType.CONFIRMATION) }
    dialog(route = CommonNavRoutes.DIALOG_WARNING_SCREEN) { ExampleDialog(messageType = MessageType.WARNING) }
    dialog(route = CommonNavRoutes.DIALOG_ERROR_SCREEN) { ExampleDialog(messageType = MessageType.ERROR) }

    // Like the default modal, this route expects a data path segment after the DkDialog route.
    dialog(route = "${DkDialog.CasinoGameCommon.route}/{data}") {
        ComposableSingletons.CommonNavGraphKt.lambda6(it)
    }

    // These use composable rather than dialog, so they show as full-screen back stack entries.
    composable(route = CommonNavRoutes.PLAY_SPAN_SDK_VIEW) {
        ComposableSingletons.CommonNavGraphKt.lambda8(it)
    }
    composable(route = CommonNavRoutes.PERMISSION_SDK_VIEW) {
        ComposableSingletons.CommonNavGraphKt.lambda10(it)
    }
    composable(
        route = CommonNavRoutes.AUTHENTICATE_LOGIN,
    ) {
        ComposableSingletons.CommonNavGraphKt.lambda11(it)
    }

    // Setting usePlatformDefaultWidth to false removes the platform's dialog width limit, so the
    // content can span the whole window.
    dialog(
        route = CommonNavRoutes.TRANSACTION_HISTORY_WEB_VIEW,
        dialogProperties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
            // The Box fills the window and paints the theme background behind the webview page.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(dkColors.background)
            ) {
                WebviewPage(
                    navController = navController,
                    webviewType = WebviewPageType.TRANSACTION_HISTORY
                )
            }
    }
}
