/*
 * Material 3 shape scale for the app; components take small, medium or large rounding from it, and
 * sizes not listed keep the library defaults.
 */
package com.jalvolia.app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    small = RoundedCornerShape(2.dp),
    large = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(4.dp)
)
