package com.jalvolia.accountplatform.fdlp.theme

import androidx.appcompat.app.z_2
import com.jalvolia.accountplatform.R
import font.Font
import font.FontFamily
import font.FontListFontFamily
import font.FontWeight
import material.MaterialTypography
import text.TextStyle

/**
 * The regular file carries no explicit weight, so it serves the family's default weight.
 */
internal val Inter: FontFamily = FontListFontFamily(
    listOf(
        Font(R.font.inter_regular),
        Font(R.font.inter_semibold, weight = FontWeight.SemiBold),
        Font(R.font.inter_bold, weight = FontWeight.Bold),
        Font(R.font.inter_extrabold, weight = FontWeight.ExtraBold),
    )
)

/**
 * The SemiBold and ExtraBold weights point to condensed Saira files, so text at those weights
 * renders condensed.
 */
internal val Saira: FontFamily = FontListFontFamily(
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
    fontSize = z_2.u(28),
    fontWeight = FontWeight(800),
    lineHeight = z_2.u(32),
)

private val bodyStyle = TextStyle(
    fontFamily = Inter,
    fontSize = z_2.u(16),
    fontWeight = FontWeight.SemiBold,
    lineHeight = z_2.u(24),
)

private val buttonStyle = TextStyle(
    fontFamily = Inter,
    fontSize = z_2.u(16),
    fontWeight = FontWeight.SemiBold,
    lineHeight = z_2.u(20),
    letterSpacing = z_2.s(0.5),
)

private val captionStyle = TextStyle(
    fontFamily = Inter,
    fontSize = z_2.u(11),
    fontWeight = FontWeight.Normal,
    lineHeight = z_2.u(14),
    letterSpacing = z_2.s(0.5),
)

/**
 * Only these four slots are set here.
 */
internal val typography = MaterialTypography(
    h1 = headlineStyle,
    button = buttonStyle,
    caption = captionStyle,
    body1 = bodyStyle,
)
