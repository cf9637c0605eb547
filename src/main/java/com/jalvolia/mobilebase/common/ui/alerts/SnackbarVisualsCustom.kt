package com.jalvolia.mobilebase.common.ui.alerts

import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.SnackbarDuration

/**
 * Data source for [SnackbarVisuals] where generic parameter support applies.
 * @param [icon] Optional leading icon
 * @param [title] Optional title
 * @param [showOnTop] Optional flag to show the snack bar on top. Default: false.
 * @param [autoCloseDelay] Optional delay for automatic dismissal of Snackbar, in milliseconds. Default: null.
 * @param [message] Message to display with Snackbar
 * @param [actionLabel] Will display action text in Composable
 * @param [withDismissAction] Allows addition of close option to Composable
 * @param [duration] Applies duration per [SnackbarDuration]
 * @param [snackBarType] Type of the snack bar. Default: [SnackBarType.GAMING].
 */
data class SnackbarVisualsCustom(
    val icon: Int? = null,
    val title: String? = null,
    val showOnTop: Boolean = false,
    val autoCloseDelay: Long? = null,
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration,
    val snackBarType: SnackBarType  = SnackBarType.GAMING
) : SnackbarVisuals
