/*
 * Holds one dialog's visibility, type, texts and optional dismiss callback as an immutable value.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

data class DialogState(
    val show: Boolean = false,
    val type: MessageType = MessageType.DEFAULT,
    val title: String = "Title",
    val description: String = "content",
    val buttonLabel: String = "OK",
    val onDismiss: (() -> Unit)? = null,
)
