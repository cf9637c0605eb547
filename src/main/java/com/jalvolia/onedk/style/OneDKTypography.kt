/*
 * Defines the Inter semi-bold font family and a base text style, and converts Int sizes into sp
 * whose font scaling is held between 1x and 1.2x.
 */
package com.jalvolia.onedk.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.jalvolia.onedk.R
import kotlin.math.max
import kotlin.math.min

val Inter =
    FontFamily(
        Font(R.font.inter_semi_bold)
    )


// Bounds applied to the system font scale
const val MAX_SCALE = 1.2f
const val MIN_SCALE = 1f


@Composable
fun Int.getClampScaledSp(): TextUnit {
    // Dividing by fontScale cancels the system scaling that sp would apply. The clamped factor is
    // then applied instead: at fontScale 1.5, size 14 becomes 14 / 1.5 × 1.2 = 11.2 sp, which
    // renders like 14 × 1.2.
    val unscaledSp = (this.div(LocalDensity.current.fontScale))
    val scaleFactor = min(
        max(LocalDensity.current.fontScale, MIN_SCALE),
        MAX_SCALE
    )

    val scaledSp =  (unscaledSp * scaleFactor).sp
    return scaledSp
}

val interBaseStyle = TextStyle(
    fontFamily = Inter
)
