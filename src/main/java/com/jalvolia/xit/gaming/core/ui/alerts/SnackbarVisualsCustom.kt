/*
 * Implements Compose's SnackbarVisuals with an extra optional icon and title; duration has no
 * default, so every instance must state one.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class SnackbarVisualsCustom(
    val icon: Int? = null,
    val title: String? = null,
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration,
) : SnackbarVisuals
