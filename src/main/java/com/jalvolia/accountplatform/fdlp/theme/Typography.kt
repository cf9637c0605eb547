/*
 * Builds the Material 3 typography from two bundled font families: Saira for the large display
 * headline and Inter for body, button and caption text. Only four Typography slots are set, so
 * every other slot keeps its Material default.
 */
package com.jalvolia.accountplatform.fdlp.theme

import androidx.compose.material3.Typography
import com.jalvolia.accountplatform.R
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle

/**
 * The regular font takes no weight argument, so it registers as the default Normal (400) weight.
 */
internal val Inter: FontFamily = FontFamily(
    listOf(
        Font(R.font.inter_regular),
        Font(R.font.inter_semibold, weight = FontWeight.SemiBold),
        Font(R.font.inter_bold, weight = FontWeight.Bold),
        Font(R.font.inter_extrabold, weight = FontWeight.ExtraBold),
    )
)

/**
 * SemiBold and ExtraBold use condensed faces, so text at weight 600 or 800 renders narrower than
 * the other weights.
 */
internal val Saira: FontFamily = FontFamily(
    listOf(
        Font(R.font.saira_regular),
        Font(R.font.saira_medium, weight = FontWeight.Medium),
        Font(R.font.saira_condensed_semibold, weight = FontWeight.SemiBold),
        Font(R.font.saira_bold, weight = FontWeight.Bold),
        Font(R.font.saira_condensed_extrabold, weight = FontWeight.ExtraBold),
    )
)

private val headlineStyle = TextStyle(
    fontFamily = Saira,
    fontSize = 28.sp,
    fontWeight = FontWeight(800),
    lineHeight = 32.sp,
)

private val bodyStyle = TextStyle(
    fontFamily = Inter,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 24.sp,
)

private val buttonStyle = TextStyle(
    fontFamily = Inter,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 20.sp,
    letterSpacing = 0.5.sp,
)

private val captionStyle = TextStyle(
    fontFamily = Inter,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 14.sp,
    letterSpacing = 0.5.sp,
)

internal val typography = Typography(
    displayLarge = headlineStyle,
    labelMedium = buttonStyle,
    labelSmall = captionStyle,
    bodyLarge = bodyStyle,
)
