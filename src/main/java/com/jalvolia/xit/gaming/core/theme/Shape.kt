/*
 * Builds one Material 3 Shapes set with percent-rounded small, medium and large corners and
 * exposes it through the public shapes getter.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes


// extraSmall and extraLarge keep their defaults
private val Shapes = Shapes(
    small = RoundedCornerShape(2),
    medium = RoundedCornerShape(4),
    large = RoundedCornerShape(8),
)

val shapes: Shapes
    get() = Shapes
