/*
 * Builds three text-style sets for Compose screens: one on the platform default font, one on Saira
 * Condensed and one on Inter. Each set is a DkTypography that wraps a Material 3 Typography plus
 * extra named styles. Every style merges a per-family base TextStyle with its size, weight,
 * spacing and line height, so the family carries through while the merged fields override. Callers
 * read the same header, body and display names whichever set is chosen. Any Typography slot a set
 * leaves out falls back to the Material default.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalvolia.accountplatform.ui.R

/**
 * The only required argument is material; every extra style not passed stays TextStyle.Default,
 * which sets no size, weight or family of its own. The header, body and display names below are
 * getters with no backing field, so copy(material = ...) moves all of them together.
 */
data class DkTypography(
    val material: Typography,
    val displayXl: TextStyle = TextStyle.Default,
    val display4: TextStyle = TextStyle.Default,
    val tag: TextStyle = TextStyle.Default,
    val tagSmall: TextStyle = TextStyle.Default,
    val caption: TextStyle = TextStyle.Default,
    val smallOverline: TextStyle = TextStyle.Default,
    val kicker: TextStyle = TextStyle.Default,
    val pill: TextStyle = TextStyle.Default,
    val title: TextStyle = TextStyle.Default,
    val smallCaps: TextStyle = TextStyle.Default,
    val badge: TextStyle = TextStyle.Default,
    val status: TextStyle = TextStyle.Default,
) {
    // Headers, taken from the material typography
    val header1: TextStyle get() = material.headlineLarge
    val header2: TextStyle get() = material.headlineMedium
    val header3: TextStyle get() = material.headlineSmall
    /**
     * header4 reads titleLarge, not a headline slot. Only regularTypography sets titleLarge, so in
     * the Saira and Inter sets header4 is the Material default.
     */
    val header4: TextStyle get() = material.titleLarge

    // Body styles, taken from the material typography
    val body1: TextStyle get() = material.bodyLarge
    val body2: TextStyle get() = material.bodyMedium
    val body3: TextStyle get() = material.bodySmall
    /**
     * body4 to body6 read the label slots. regularTypography sets labelLarge but not labelMedium
     * or labelSmall, and interTypography sets those two but not labelLarge, so the unset ones
     * resolve to Material defaults.
     */
    val body4: TextStyle get() = material.labelLarge
    val body5: TextStyle get() = material.labelMedium
    val body6: TextStyle get() = material.labelSmall

    // Display styles, taken from the material typography
    val display1: TextStyle get() = material.displayLarge
    /**
     * interTypography sets no display slots, so display1 to display3 are Material defaults there.
     */
    val display2: TextStyle get() = material.displayMedium
    val display3: TextStyle get() = material.displaySmall
}

/**
 * Every regular-set style and iconStyle merge onto this base, so changing its family changes all
 * of them.
 */
internal val regularBaseStyle = TextStyle(fontFamily = FontFamily.Default)

/**
 * The merge replaces only the family with the icon font and leaves size and weight unspecified, so
 * whoever uses it must supply a size.
 */
internal val iconStyle = regularBaseStyle.merge(
    TextStyle(
        fontFamily = FontFamily(Font(R.font.sportsbook_icomoon))
    )
)

/**
 * Line heights are em values relative to font size. For example, 38.em / 32 is 1.1875em, which at
 * 32sp gives a 38sp line. FontWeight.Normal on bodyLarge is the same weight as the W400 on
 * bodyMedium. The only extra style set here is kicker, which has no line height.
 */
internal val regularTypography = DkTypography(
    material = Typography(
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
    kicker = regularBaseStyle.merge(
        TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal)
    )
)

/**
 * The Saira Condensed font family in its semibold, bold and extrabold weights.
 */
internal val SairaCondensed: FontFamily = FontFamily(
    Font(R.font.saira_condensed_semibold, FontWeight.SemiBold),
    Font(R.font.saira_condensed_bold, FontWeight.Bold),
    Font(R.font.saira_condensed_extrabold, FontWeight.ExtraBold)
)

/**
 * SairaCondensed registers only SemiBold, Bold and ExtraBold faces. The smallCaps style asks for
 * FontWeight.Medium, which has no exact face in this family and so goes through Compose's weight
 * matching.
 */
internal val sairaBaseStyle = TextStyle(fontFamily = SairaCondensed)

/**
 * Letter spacing is written in sp as a share of the font size, for example 0.64sp at 32sp is 2%
 * and 0.72sp at 24sp is 3%. The headline line heights are written as plain em values instead of
 * fractions: 1.25em at 16sp gives 20sp and 1.3846em at 13sp gives about 18sp. This set fills seven
 * Material slots plus pill, title, smallCaps, badge and status. titleLarge is not among them.
 */
internal val sairaTypography = DkTypography(
    material = Typography(
        displayLarge = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.64.sp,
                lineHeight = 36.em / 32
            )
        ),
        displayMedium = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.72.sp,
                lineHeight = 28.em / 24
            )
        ),
        displaySmall = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.66.sp,
                lineHeight = 30.em / 22
            )
        ),
        headlineLarge = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.48.sp,
                lineHeight = 1.25.em
            )
        ),
        headlineMedium = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.42.sp,
                lineHeight = 1.2857.em
            )
        ),
        headlineSmall = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.39.sp,
                lineHeight = 1.3846.em
            )
        ),
        bodyLarge = sairaBaseStyle.merge(
            TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.24.sp,
                lineHeight = 14.em / 12
            )
        )
    ),
    pill = sairaBaseStyle.merge(
        TextStyle(
            fontSize = 38.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 0.sp,
            lineHeight = 40.em / 38
        )
    ),
    title = sairaBaseStyle.merge(
        TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.54.sp,
            lineHeight = 22.em / 18
        )
    ),
    smallCaps = sairaBaseStyle.merge(
        TextStyle(
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 12.em / 8
        )
    ),
    badge = sairaBaseStyle.merge(
        TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.2.sp,
            lineHeight = 13.em / 10
        )
    ),
    status = sairaBaseStyle.merge(
        TextStyle(
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.27.sp,
            lineHeight = 11.em / 9
        )
    )
)

/**
 * The single Font is registered without a weight argument, so it counts as normal weight. The W600
 * styles below have no face of that weight in this family.
 */
internal val interBaseStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.inter_regular))
)

/**
 * Sizes come from the text_size_ constants and no line height is set on any style. Line height
 * therefore stays unspecified rather than following a ratio as in the other two sets. This set
 * fills six Material slots plus badge. Like the regular set, bodySmall, bodyMedium and bodyLarge
 * rise in size from 12 to 14 to 16, but here all three use W600.
 */
internal val interTypography = DkTypography(
    material = Typography(
        headlineLarge = interBaseStyle.merge(
            TextStyle(fontSize = text_size_20, fontWeight = FontWeight.W600)
        ),
        labelMedium = interBaseStyle.merge(
            TextStyle(fontSize = text_size_14, fontWeight = FontWeight.W400)
        ),
        labelSmall = interBaseStyle.merge(
            TextStyle(fontSize = text_size_12, fontWeight = FontWeight.W400)
        ),
        bodySmall = interBaseStyle.merge(
            TextStyle(fontSize = text_size_12, fontWeight = FontWeight.W600)
        ),
        bodyMedium = interBaseStyle.merge(
            TextStyle(fontSize = text_size_14, fontWeight = FontWeight.W600)
        ),
        bodyLarge = interBaseStyle.merge(
            TextStyle(fontSize = text_size_16, fontWeight = FontWeight.W600)
        )
    ),
    badge = interBaseStyle.merge(
        TextStyle(
            fontSize = text_size_10,
            fontWeight = FontWeight.W600,
            letterSpacing = letter_spacing_0_64
        )
    )
)

// Divides by the font scale so the resulting size ignores the user's font scaling.
@Composable
fun scaledSp(size: Int): TextUnit =
    (size / LocalDensity.current.fontScale).sp
