/*
 * Defines internal colour and gradient constants as extensions on Color's companion, read as
 * Color.grey600 and similar. Each getter builds its value on every access rather than storing it,
 * so SkeletonLinearGradient yields a new Brush per read.
 */
package com.jalvolia.marketingplatformsdk.core.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal val Color.Companion.LightBlack: Color get() = Color(0x3D000000)
internal val Color.Companion.grey600: Color get() = Color(0xFF4D4D4D)
internal val Color.Companion.grey300: Color get() = Color(0xFFC5C5C5)
internal val Color.Companion.grey200: Color get() = Color(0xFFDADADA)
internal val Color.Companion.grey000: Color get() = Color(0xFFF5F5F5)
internal val Color.Companion.error: Color get() = Color(0xFFB81427)
internal val Color.Companion.goldenNugget: Color get() = Color(0xFFF6B700)
/**
 * Skeleton and grey700 hold the same value, so changing one does not change the other.
 */
internal val Color.Companion.Skeleton: Color get() = Color(0xFF373737)
internal val Color.Companion.grey700: Color get() = Color(0xFF373737)
internal val Color.Companion.brand900: Color get() = Color(0xFF12320B)
internal val Color.Companion.brand400: Color get() = Color(0xFF53D337)
internal val Color.Companion.info: Color get() = Color(0xFF076CDF)
internal val Color.Companion.SkeletonLinearGradient: Brush get() = Brush.linearGradient(listOf(Color(0xFF121212), Color(0x7D242424)))
