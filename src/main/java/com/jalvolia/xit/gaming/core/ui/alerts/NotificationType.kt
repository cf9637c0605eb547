/*
 * Models the notifications the UI can raise as a sealed set: three toast variants that carry only
 * text, and a snackbar variant with richer optional content.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult

sealed class NotificationType {
    data class ShortToast(val text:String): NotificationType()
    data class LongToast(val text:String): NotificationType()
    data class LongBottomToast(val text:String): NotificationType()
    /**
     * Only text is required; duration may be null here, while SnackbarVisualsCustom requires one,
     * so converting between them means choosing a duration.
     */
    data class SnackbarMessage(
        val icon: Int? = null,
        val title: String? = null,
        val text: String,
        val actionLabel: String? = null,
        val withDismissAction: Boolean = false,
        val duration: SnackbarDuration? = null,
        val onResult: (SnackbarResult) -> Unit = {},
        val position: SnackbarPosition = SnackbarPosition.TOP,
    ) : NotificationType()
}
