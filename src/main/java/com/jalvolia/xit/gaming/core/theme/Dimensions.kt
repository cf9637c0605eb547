package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.unit.Dp

/** Global dimensions available as Composable static properties via [DkStyles.dimensions]. */
data class Dimensions(
    val none: Dp,
    val xxx_small: Dp,
    val xx_small: Dp,
    val x_small: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val xl: Dp,
    val xxl: Dp
)
