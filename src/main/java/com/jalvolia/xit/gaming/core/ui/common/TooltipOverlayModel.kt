/*
 * The active tooltips, plus whether the overlay should be shown.
 */
package com.jalvolia.xit.gaming.core.ui.common

data class TooltipOverlayModel(
    val tooltips: List<Tooltip>,
    val shouldShowOverlay: Boolean,
)
