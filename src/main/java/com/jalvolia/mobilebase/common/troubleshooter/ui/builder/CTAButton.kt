/*
 * Holds one troubleshooter button: its title, its role, a click action that takes a String, and a
 * mutable state flow that starts as Active so callers can change it later.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

import kotlinx.coroutines.flow.MutableStateFlow
import com.jalvolia.mobilebase.common.ui.components.ButtonState

data class CTAButton(
    val title: String,
    val state: MutableStateFlow<ButtonState> = MutableStateFlow(ButtonState.Active),
    val action: (String) -> Unit = {},
    val cta: CTA,
)
