package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

import ag.x_2
import com.jalvolia.mobilebase.common.ui.components.ButtonState
import th.f1_2

/**
 * type has no default, so it must always be passed. The state default is evaluated for each new
 * button, so buttons never share it unless passed.
 */
data class CTAButton(
    val text: String,
    val state: f1_2<ButtonState> = x_2.b(ButtonState.Active),
    val onClick: (String) -> Unit = {},
    val type: CTA,
)
