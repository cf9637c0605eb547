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
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.components.Modal
import com.jalvolia.mobilebase.utils.JsonUtils

/**
 * Registers shared dialogs and screens. navController dismisses dialogs and is handed to the
 * transaction-history web view.
 */
fun NavGraphBuilder.commonNavRoutes(
    deeplinkFormat: String,
    deeplinkHost: String,
    navController: NavController
) {
    // The data segment must hold a DialogState serialized as JSON, because it is converted
    // straight into DialogState.
    dialog(route = "${DkDialog.DefaultModal.route}/{data}") { backStackEntry ->
        val dialogState =
            JsonUtils().convertToObject(
                backStackEntry.arguments?.getString("data"),
                DialogState::class.java
            )
        // Exit and the action button both just pop the dialog off the back stack.
        Modal(
            title = dialogState.title,
            description = dialogState.description,
            actionLabel = dialogState.buttonLabel,
            onExit = { navController.navigateUp() },
            actionOnClick = navController::navigateUp)
    }

    dialog(route = DkDialog.PlaystoreRestrictedModal.route) {
        // A CTA click leaves the back stack unchanged.
        PlaystoreRestrictedModal(
            onCtaClick = {
                // Do nothing
            }
        )
    }

    // Test Screens
    dialog(route = DkDialog.DefaultScreen.route) { DefaultScreen { } }
    dialog(route = CommonNavRoutes.DIALOG_CONFIRMATION_SCREEN) { ConfirmationScreen { } }
    dialog(route = CommonNavRoutes.DIALOG_WARNING_SCREEN) { WarningScreen { } }
    dialog(route = CommonNavRoutes.DIALOG_ERROR_SCREEN) { ErrorScreen { } }

    // The route requires a data segment but ignores it; the modal always shows fixed text.
    dialog(route = "${DkDialog.CasinoGameCommon.route}/{data}") { _ ->
        Modal(
            title = "Test CasinoGameCommon modal title",
            description = "Description line one\nDescription line two",
            actionLabel = "Action label"
        )
    }

    composable(route = CommonNavRoutes.PLAY_SPAN_SDK_VIEW) {
        PlaySpanSdkDemoScreen()
    }
    composable(route = CommonNavRoutes.PERMISSION_SDK_VIEW) {
        PermissionSdkDemoScreen()
    }
    composable(
        route = CommonNavRoutes.AUTHENTICATE_LOGIN,
    ) {
        AuthenticateLogin()
    }

    // Turning off the platform default width lets the dialog span the full screen. The Box fills
    // it and paints the theme background, so the web view renders like a full page.
    dialog(
        route = CommonNavRoutes.TRANSACTION_HISTORY_WEB_VIEW,
        dialogProperties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(dkColors.background)
            ) {
                WebviewPage(
                    navController = navController,
                    webviewPageType = WebviewPageType.TRANSACTION_HISTORY
                )
            }
    }
}
