/*
 * Describes one tooltip: the rectangle it sits against, which side it goes on (below by default),
 * its arrow size and text, an optional icon and an optional dismiss callback.
 */
package com.jalvolia.xit.gaming.core.ui.common

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp

data class Tooltip(
    val anchor: Rect,
    val position: TooltipPosition = TooltipPosition.BELOW,
    val arrowWidth: Dp,
    val arrowHeight: Dp,
    val title: String,
    val description: String,
    val icon: Int? = null,
    val onDismiss: (() -> Unit)? = null,
) {
    enum class TooltipPosition {
        ABOVE, BELOW, LEFT, RIGHT
    }
}
