package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.runtime.Composable

/**
 * A [Modal] asking the user to confirm or decline: [positiveButtonText] is the primary button,
 * [negativeButtonText] the secondary one. Dismissing the dialog (outside tap, close icon or back)
 * counts as [onPositive], so only the negative button takes the action being confirmed.
 */
@Composable
fun ConfirmationModal(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    Modal(
        title = title,
        description = message,
        primaryButtonText = positiveButtonText,
        secondaryButtonText = negativeButtonText,
        onPrimaryClick = onPositive,
        onSecondaryClick = onNegative,
        onDismissRequest = onPositive,
    )
}
