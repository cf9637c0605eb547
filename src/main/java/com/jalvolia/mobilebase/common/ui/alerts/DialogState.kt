/*
 * Holds what CustomDialog renders; a null onDismiss makes dismissal fall back to navigating up.
 */
package com.jalvolia.mobilebase.common.ui.alerts

data class DialogState(
    val show: Boolean = false,
    val type: MessageType = MessageType.DEFAULT,
    val title: String = "Title",
    val description: String = "content",
    val buttonLabel: String = "OK",
    val onDismiss: (() -> Unit)? = null
)
