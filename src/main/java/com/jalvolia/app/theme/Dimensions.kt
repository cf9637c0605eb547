/*
 * Holds one spacing scale as nine Dp sizes, from none up to xxl.
 */
package com.jalvolia.app.theme

import androidx.compose.ui.unit.Dp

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
