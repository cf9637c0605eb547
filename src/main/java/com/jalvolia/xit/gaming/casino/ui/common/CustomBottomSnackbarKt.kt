package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.ui.alerts.NotificationType
import com.jalvolia.mobilebase.common.ui.alerts.SnackBarType
import com.jalvolia.mobilebase.common.ui.alerts.SnackDuration
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.xit.gaming.casino.R

@Composable
fun CustomBottomSnackbar(snackbarHostState: SnackbarHostState) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // A new AlertManager is built on every recomposition. It is tied to this composable's
    // remembered coroutine scope, so it lives only while the composable stays in composition.
    val alertManager = AlertManager(coroutineScope, context)
    // The host state must be set before show is called, because the snackbar is shown through this
    // state.
    alertManager.snackbarHostState = snackbarHostState

    // Passes a developer-settings button item to DevSettingsButtonItemBuilder. Its click handler
    // reads the subtitle string from the context at click time and shows it as a long-duration
    // JACKPOT snackbar message.
    DevSettingsButtonItemBuilder(
            DevSettingButtonItem(
                    title = "Single Level JP SnackBar",
                    label = "Show Single Level JP SnackBar", onClick = {
                val text = context.getString(R.string.single_level_jp_snack_bar_subtitle)
                alertManager.show(
                        notificationType = NotificationType.SnackbarMessage(
                            text = text,
                            snackBarType =  SnackBarType.JACKPOT,
                            duration = SnackDuration.Default(SnackbarDuration.Long)),
                )
            }))
}
