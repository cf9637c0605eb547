/*
 * Defines the Material 3 shape scale, with small, medium and large corners rounded by 2, 4 and 8
 * percent.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes

val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(2),
    medium = RoundedCornerShape(4),
    large = RoundedCornerShape(8),
)
