/*
 * Defines three type scales for the Compose theme. Each one merges per-slot size, weight, spacing
 * and line height onto a base TextStyle that carries only a font family. It then wraps a Material
 * 3 Typography, plus any extra styles, in DkTypography. The regular scale uses the system font,
 * while the Saira and Inter scales use bundled font resources, and scaledSp gives sizes that
 * ignore the user's font scale.
 */
package com.jalvolia.app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalvolia.app.R

/**
 * Carries only the system default family. When a slot below merges its own style onto this base,
 * the merged style's specified values win, so the base contributes just the family.
 */
val regularBaseStyle = TextStyle(fontFamily = FontFamily.Default)

/**
 * Glyphs come from a bundled font resource, so the family given here replaces the default family
 * inherited from regularBaseStyle.
 */
val iconStyle = regularBaseStyle.merge(
    TextStyle(fontFamily = FontFamily(Font(R.font.sportsbook_icomoon)))
)

/**
 * Line heights are written as em fractions of the font size so they scale with it: displayLarge's
 * 38.em / 32 on a 32sp font gives 38sp, and bodySmall's 18.em / 12 on 12sp gives 18sp. Material
 * slots not named here keep the Typography constructor's defaults, and any DkTypography parameter
 * not passed has to have a default of its own.
 */
val regularTypography = DkTypography(
    Typography(
        displayLarge = regularBaseStyle.merge(
            TextStyle(fontSize = 32.sp, fontWeight = FontWeight.W700, lineHeight = 38.em / 32)
        ),
        displayMedium = regularBaseStyle.merge(
            TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W700, lineHeight = 30.em / 24)
        ),
        displaySmall = regularBaseStyle.merge(
            TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W700, lineHeight = 28.em / 20)
        ),
        headlineLarge = regularBaseStyle.merge(
            TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W700, lineHeight = 24.em / 18)
        ),
        headlineMedium = regularBaseStyle.merge(
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W700, lineHeight = 20.em / 16)
        ),
        headlineSmall = regularBaseStyle.merge(
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W700, lineHeight = 18.em / 14)
        ),
        titleLarge = regularBaseStyle.merge(
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W700, lineHeight = 16.em / 12)
        ),
        bodyLarge = regularBaseStyle.merge(
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.em / 16)
        ),
        bodyMedium = regularBaseStyle.merge(
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, lineHeight = 20.em / 14)
        ),
        bodySmall = regularBaseStyle.merge(
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W400, lineHeight = 18.em / 12)
        ),
        labelLarge = regularBaseStyle.merge(
            TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, lineHeight = 15.em / 11)
        )
    ),
    labelExtraSmall = regularBaseStyle.merge(
        TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal)
    )
)

/**
 * Registers three faces, each bound to its own weight, so a style's fontWeight decides which
 * resource file is drawn.
 */
val SairaCondensed: FontFamily = FontFamily(
    Font(R.font.saira_condensed_semibold, FontWeight.SemiBold),
    Font(R.font.saira_condensed_bold, FontWeight.Bold),
    Font(R.font.saira_condensed_extrabold, FontWeight.ExtraBold)
)

/**
 * Base for every Saira style, contributing only the condensed family.
 */
val sairaBaseStyle = TextStyle(fontFamily = SairaCondensed)

/**
 * Letter spacing follows the size at roughly 2 to 3 percent: 0.64sp on 32sp is 2%, and 0.72sp on
 * 24sp is 3%. The four unnamed styles after Typography bind to DkTypography's parameters by
 * position, so their order decides which slot each one fills; only labelTiny is named. The 1.25,
 * 1.2857 and 1.3846 em heights give 20sp at 16sp, about 18sp at 14sp and about 18sp at 13sp.
 */
val sairaTypography = DkTypography(
    Typography(
        displayLarge = sairaBaseStyle.merge(
            TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.64.sp, lineHeight = 36.em / 32)
        ),
        displayMedium = sairaBaseStyle.merge(
            TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.72.sp, lineHeight = 28.em / 24)
        ),
        displaySmall = sairaBaseStyle.merge(
            TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.66.sp, lineHeight = 30.em / 22)
        ),
        headlineLarge = sairaBaseStyle.merge(
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.48.sp, lineHeight = 1.25.em)
        ),
        headlineMedium = sairaBaseStyle.merge(
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.42.sp, lineHeight = 1.2857.em)
        ),
        headlineSmall = sairaBaseStyle.merge(
            TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.39.sp, lineHeight = 1.3846.em)
        ),
        bodyLarge = sairaBaseStyle.merge(
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.24.sp, lineHeight = 14.em / 12)
        )
    ),
    sairaBaseStyle.merge(
        TextStyle(fontSize = 38.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 0.sp, lineHeight = 40.em / 38)
    ),
    sairaBaseStyle.merge(
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.54.sp, lineHeight = 22.em / 18)
    ),
    sairaBaseStyle.merge(
        TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.2.sp, lineHeight = 13.em / 10)
    ),
    sairaBaseStyle.merge(
        TextStyle(fontSize = 9.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.27.sp, lineHeight = 11.em / 9)
    ),
    labelTiny = sairaBaseStyle.merge(
        TextStyle(fontSize = 8.sp, fontWeight = FontWeight.Medium, lineHeight = 12.em / 8)
    )
)

/**
 * The regular face has no weight argument, so Compose registers it at FontWeight.Normal, which is
 * the weight the W400 and Normal styles below resolve to.
 */
val Inter: FontFamily = FontFamily(
    Font(R.font.inter_regular),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_extrabold, FontWeight.ExtraBold)
)

/**
 * Base for the Inter styles, adding only the family.
 */
val interBaseStyle = TextStyle(fontFamily = Inter)

/**
 * Sizes come from the text_size constants. Line heights here are absolute sp rather than em, so
 * 24.sp stays 24sp whatever the font size, and slots without a lineHeight leave it unspecified
 * after the merge. Only the Typography argument is passed, so every other DkTypography parameter
 * takes its default.
 */
val interTypography = DkTypography(
    Typography(
        headlineLarge = interBaseStyle.merge(
            TextStyle(fontSize = text_size_20, fontWeight = FontWeight.W600)
        ),
        headlineMedium = interBaseStyle.merge(
            TextStyle(fontSize = text_size_14, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
        ),
        bodyLarge = interBaseStyle.merge(
            TextStyle(fontSize = text_size_16, fontWeight = FontWeight.Normal, lineHeight = 24.sp)
        ),
        bodyMedium = interBaseStyle.merge(
            TextStyle(fontSize = text_size_14, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
        ),
        bodySmall = interBaseStyle.merge(
            TextStyle(fontSize = text_size_12, fontWeight = FontWeight.W600)
        ),
        labelMedium = interBaseStyle.merge(
            TextStyle(fontSize = text_size_14, fontWeight = FontWeight.W400)
        ),
        labelSmall = interBaseStyle.merge(
            TextStyle(fontSize = text_size_12, fontWeight = FontWeight.W400)
        )
    )
)

// Returns a size in sp that is not enlarged by the user's font scale.
@Composable
fun scaledSp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp
