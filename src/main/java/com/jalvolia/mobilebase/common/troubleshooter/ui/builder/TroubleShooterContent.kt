/*
 * Holds what a troubleshooter screen is given: texts, messages, buttons, and composable slots for
 * the header icon and helper text. Every field is var so the builder can set it in place.
 * headerIcon may be null, while helperText defaults to an empty composable.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

import androidx.compose.runtime.Composable

data class TroubleShooterContent(
    var title: String,
    var subtitle: String = "",
    var troubleShooters: List<TroubleShooterMessage> = emptyList(),
    var buttons: List<CTAButton> = emptyList(),
    var headerIcon: (@Composable () -> Unit)? = null,
    var helperText: @Composable () -> Unit = {},
){
    // copy() alone would reuse both list instances, so they are rebuilt here, while strings and
    // lambdas keep their references.
    fun deepCopy(): TroubleShooterContent {
        return this.copy(
            troubleShooters = troubleShooters.toMutableList(),
            buttons = buttons.toMutableList(),
        )
    }
}
