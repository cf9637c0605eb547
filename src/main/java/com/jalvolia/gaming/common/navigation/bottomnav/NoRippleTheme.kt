/*
 * Defines a ripple theme that draws no ripple, with zero alpha in every interaction state and an
 * unspecified default color. The file suppresses deprecation errors raised by the ripple API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.jalvolia.gaming.common.navigation.bottomnav

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleAlpha(
            draggedAlpha = 0.0f,
            focusedAlpha = 0.0f,
            hoveredAlpha = 0.0f,
            pressedAlpha = 0.0f,
        )
}
