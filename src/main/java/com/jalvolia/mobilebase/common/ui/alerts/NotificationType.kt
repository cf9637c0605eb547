package com.jalvolia.mobilebase.common.ui.alerts

import androidx.compose.material3.SnackbarResult

/**
 * Sealed, so a when over these types can be exhaustive; every new subtype must then be handled
 * wherever one is matched.
 */
sealed class NotificationType {
    data class ShortToast(val text: String) : NotificationType()

    data class LongToast(val text: String) : NotificationType()

    /**
     * Allows the passing of generic parameters to a Snackbar utilizing a data class
     * @param icon Optional value to adjust the leading icon for the Composable
     *
     */
    data class SnackbarMessage(
        val icon: Int? = null,
        val title: String? = null,
        val text: String,
        val actionLabel: String? = null,
        val withDismissAction: Boolean = false,
        val duration: SnackDuration? = null,
        val showOnTop: Boolean = false,
        val onResult: (result: SnackbarResult) -> Unit = {},
        val snackBarType: SnackBarType  = SnackBarType.GAMING,
    ) : NotificationType()
}
