/*
 * A closed set of app bar background choices that a when expression can match exhaustively.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

sealed class Background {
    object Default : Background()
    /**
     * Lets one branch match both transparent kinds.
     */
    sealed class BaseTransparent : Background()
    object Transparent : BaseTransparent()
    object TransparentNoOverlap : BaseTransparent()

    data class Solid(val color: Color) : Background()
    data class Gradient(val brush: Brush) : Background()
}
