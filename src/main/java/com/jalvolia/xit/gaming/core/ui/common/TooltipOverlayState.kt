/*
 * Keeps the overlay model in a state flow: each showTooltip call adds a tooltip and turns the
 * overlay on, and dismissAllTooltips clears both.
 */
package com.jalvolia.xit.gaming.core.ui.common

import kotlinx.coroutines.flow.MutableStateFlow

class TooltipOverlayState {
    val model: MutableStateFlow<TooltipOverlayModel> = MutableStateFlow(TooltipOverlayModel(emptyList(), false))

    fun dismissAllTooltips() {
        // The callbacks run before the reset, while model.value still lists the tooltips.
        model.value.tooltips.forEach { tooltip: Tooltip ->
            tooltip.onDismiss?.invoke()
        }
        model.value = TooltipOverlayModel(emptyList(), false)
    }

    fun showTooltip(tooltip: Tooltip) {
        model.value = TooltipOverlayModel(model.value.tooltips + tooltip, true)
    }
}
