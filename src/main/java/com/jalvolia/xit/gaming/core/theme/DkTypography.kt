/*
 * Defines text style sets: DkTypography wraps a Material 3 Typography and adds extra styles, and
 * three prebuilt sets (regular, Saira Condensed, Inter) are each built from a base style that
 * fixes only the font family. Each set style is made by merging a TextStyle with weight, size,
 * line height and spacing onto that base, so the base family stays unless the merged style names
 * another. Styles a set leaves out fall back to Material 3's stock styles or to TextStyle.Default.
 * The last three functions read LocalDensity, so they run only inside composition, and they undo
 * or offset the user's font scale.
 */
package com.jalvolia.xit.gaming.core.theme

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
import com.jalvolia.xit.gaming.core.R

/**
 * Only material is required; every other style defaults to TextStyle.Default. The getters below read
 * material on each access, so copy() with a new material changes them too.
 */
data class DkTypography(
    val material: Typography,
    val displayXl: TextStyle = TextStyle.Default,
    val display4: TextStyle = TextStyle.Default,
    val tag: TextStyle = TextStyle.Default,
    val badge: TextStyle = TextStyle.Default,
    val tagSmall: TextStyle = TextStyle.Default,
    val caption: TextStyle = TextStyle.Default,
    val smallOverline: TextStyle = TextStyle.Default,
    val rankNumbers: TextStyle = TextStyle.Default,
    val quickLinks: TextStyle = TextStyle.Default,
    val iconSmall: TextStyle = TextStyle.Default,
    val iconTiny: TextStyle = TextStyle.Default,
    val xLarge: TextStyle = TextStyle.Default,
    val xxLarge: TextStyle = TextStyle.Default,
    val button: TextStyle = TextStyle.Default,
    val legal: TextStyle = TextStyle.Default,
    val legalSmall: TextStyle = TextStyle.Default,
    val legalTiny: TextStyle = TextStyle.Default,
) {
    // Styles taken straight from the wrapped material typography
    val body1: TextStyle get() = material.bodyLarge
    /**
     * This getter and the ones below return whatever the material instance holds. In a set that
     * never fills that Material slot, they give Material 3's stock style, not TextStyle.Default.
     */
    val body2: TextStyle get() = material.bodyMedium
    val body3: TextStyle get() = material.bodySmall
    /**
     * body35 reads labelSmall and body4 reads labelLarge. In regularTypography that makes body35
     * 12sp bold and body4 11sp normal, so the number order does not follow size.
     */
    val body35: TextStyle get() = material.labelSmall
    val body4: TextStyle get() = material.labelLarge
    val display1: TextStyle get() = material.displayLarge
    val display2: TextStyle get() = material.displayMedium
    val display3: TextStyle get() = material.displaySmall
    val header1: TextStyle get() = material.headlineLarge
    val header2: TextStyle get() = material.headlineMedium
    val header3: TextStyle get() = material.headlineSmall
    /**
     * header4 reads titleLarge, which only regularTypography sets (12sp W700); sairaTypography and
     * InterTypography leave it at the Material default.
     */
    val header4: TextStyle get() = material.titleLarge
    /**
     * bodyText reads the same slot as body1, so the two always return the same style.
     */
    val bodyText: TextStyle get() = material.bodyLarge
}

/**
 * Sets only the platform default family; every other field is unspecified, so each merge below
 * fills in weight, size and line height with nothing to override.
 */
val regularBaseStyle = TextStyle(
    fontFamily = FontFamily.Default
)

/**
 * merge keeps the base's unspecified fields and replaces the family with one built from the single
 * icon font resource, registered at the default Normal weight.
 */
val iconStyle = regularBaseStyle.merge(
    TextStyle(
        fontFamily = FontFamily(
            Font(R.font.sportsbook_icomoon)
        )
    )
)

// Line heights in em are the wanted height divided by the font size.
val regularTypography = regularBaseStyle.run {
    // Inside run the receiver is regularBaseStyle, so each bare merge call is
    // regularBaseStyle.merge, and the fields set in the passed style win. Example: displayLarge
    // gets 32sp W700 with lineHeight 38.em / 32 = 1.1875em, which lays out as 38sp. Material slots
    // not listed, such as titleMedium and labelMedium, keep their stock styles. Of the extra
    // styles, only iconSmall and xxLarge are set, and xxLarge draws letters closer with -3sp
    // spacing.
    DkTypography(
        material = Typography(
            displayLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 32.sp,
                    lineHeight = 38.em / 32
                )
            ),
            displayMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 24.sp,
                    lineHeight = 30.em / 24
                )
            ),
            displaySmall = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 20.sp,
                    lineHeight = 28.em / 20
                )
            ),
            headlineLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 18.sp,
                    lineHeight = 24.em / 18
                )
            ),
            headlineMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 16.sp,
                    lineHeight = 20.em / 16
                )
            ),
            headlineSmall = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 14.sp,
                    lineHeight = 18.em / 14
                )
            ),
            titleLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 12.sp,
                    lineHeight = 16.em / 12
                )
            ),
            bodyLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 20.em / 16
                )
            ),
            bodyMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.W400,
                    fontSize = 14.sp,
                    lineHeight = 20.em / 14
                )
            ),
            bodySmall = merge(
                TextStyle(
                    fontWeight = FontWeight.W400,
                    fontSize = 12.sp,
                    lineHeight = 18.em / 12
                )
            ),
            labelSmall = merge(
                TextStyle(
                    fontWeight = FontWeight.W700,
                    fontSize = 12.sp,
                    lineHeight = 17.em / 12
                )
            ),
            labelLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 11.sp,
                    lineHeight = 15.em / 11
                )
            )
        ),
        iconSmall = merge(
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp
            )
        ),
        xxLarge = merge(
            TextStyle(
                fontWeight = FontWeight.W800,
                fontSize = 42.sp,
                lineHeight = 52.em / 42,
                letterSpacing = (-3f).sp
            )
        )
    )
}

/**
 * Each weight maps to its own font file. Styles that use this family choose a file by asking for
 * FontWeight.SemiBold, FontWeight.Bold or FontWeight.ExtraBold.
 */
val SairaCondensed = FontFamily(
    Font(
        resId = R.font.saira_condensed_semibold,
        weight = FontWeight.SemiBold,
    ),
    Font(
        resId = R.font.saira_condensed_bold,
        weight = FontWeight.Bold,
    ),
    Font(
        resId = R.font.saira_condensed_extrabold,
        weight = FontWeight.ExtraBold,
    )
)

/**
 * Carries only the SairaCondensed family, so each style merged onto it picks its font file through
 * the fontWeight it asks for.
 */
val sairaBaseStyle = TextStyle(
    fontFamily = SairaCondensed
)

/**
 * Some line heights here are precomputed ratios, not divisions: headlineLarge 1.25em at 16sp gives
 * 20sp, headlineMedium 1.2857em at 14sp gives about 18sp, and headlineSmall 1.3846em at 13sp gives
 * about 18sp.
 */
val sairaTypography = sairaBaseStyle.run {
    // Only the display, headline and bodyLarge Material slots are set, so body2, body3, header4
    // and the label getters return Material 3's stock styles, not Saira ones. iconTiny asks for
    // FontWeight.Medium, which has no file in SairaCondensed, so the font matcher must substitute
    // one of the three registered files. legalSmall's W600 is the same weight as SemiBold, which
    // makes it equal to legal. caption's letter spacing is in em and scales with size: 0.02em at
    // 11sp is 0.22sp.
    DkTypography(
        material = Typography(
            displayLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 32.sp,
                    lineHeight = 36.em / 32,
                    letterSpacing = 0.64.sp
                )
            ),
            displayMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 24.sp,
                    lineHeight = 28.em / 24,
                    letterSpacing = 0.72.sp
                )
            ),
            displaySmall = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.sp,
                    lineHeight = 30.em / 22,
                    letterSpacing = 0.66.sp
                )
            ),
            headlineLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    lineHeight = 1.25.em,
                    letterSpacing = 0.48.sp
                )
            ),
            headlineMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    lineHeight = 1.2857.em,
                    letterSpacing = 0.42.sp
                )
            ),
            headlineSmall = merge(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp,
                    lineHeight = 1.3846.em,
                    letterSpacing = 0.39.sp
                )
            ),
            bodyLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.sp,
                    lineHeight = 14.em / 12,
                    letterSpacing = 0.24.sp
                )
            )
        ),
        xLarge = merge(
            TextStyle(
                fontWeight = FontWeight.ExtraBold,
                fontSize = 38.sp,
                lineHeight = 40.em / 38,
                letterSpacing = 0.sp
            )
        ),
        button = merge(
            TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                lineHeight = 22.em / 18,
                letterSpacing = 0.54.sp
            )
        ),
        iconTiny = merge(
            TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = 8.sp,
                lineHeight = 12.em / 8
            )
        ),
        legal = merge(
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
                lineHeight = 13.em / 10,
                letterSpacing = 0.2.sp
            )
        ),
        legalSmall = merge(
            TextStyle(
                fontWeight = FontWeight.W600,
                fontSize = 10.sp,
                lineHeight = 13.em / 10,
                letterSpacing = 0.2.sp
            )
        ),
        legalTiny = merge(
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 9.sp,
                lineHeight = 11.em / 9,
                letterSpacing = 0.27.sp
            )
        ),
        caption = merge(
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 11.sp,
                lineHeight = 13.em / 11,
                letterSpacing = 0.02.em
            )
        )
    )
}

/**
 * Registers its one file under FontWeight.Normal, so it is matched exactly only by styles that ask
 * for normal weight.
 */
val kanit = FontFamily(
    Font(
        resId = R.font.kanit_extra_bold_italic,
        weight = FontWeight.Normal
    )
)

/**
 * Like SairaCondensed, it has one file per weight, and the style's fontWeight chooses the file.
 */
val Inter = FontFamily(
    Font(
        resId = R.font.inter_semibold,
        weight = FontWeight.SemiBold
    ),
    Font(
        resId = R.font.inter_bold,
        weight = FontWeight.Bold
    ),
    Font(
        resId = R.font.inter_extrabold,
        weight = FontWeight.ExtraBold
    ),
)

/**
 * Base for InterTypography; only the family is set, so merges supply everything else.
 */
val interBaseStyle = TextStyle(
    fontFamily = Inter
)

val InterTypography = interBaseStyle.run {
    // material is the stock Typography(), so every getter returns a Material 3 default that does
    // not use Inter. Only button is built on interBaseStyle: SemiBold 16sp, line height 20sp,
    // letter spacing -0.54sp.
    DkTypography(
        material = Typography(),
        button = merge(
            TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 20.em / 16,
                letterSpacing = (-0.54).sp
            )
        )
    )
}

/** Treats the font size as a pixel count and converts it back to sp. */
val TextStyle.unscaled: TextStyle
    /**
     * Reads LocalDensity, so this getter can only be used during composition. Example: 32sp at
     * density 2 and fontScale 1 is taken as 32 px, which converts to 16sp.
     */
    @Composable
    get() = with(LocalDensity.current) {
        // Only the numeric part of fontSize is used, truncated to Int, so the unit is dropped:
        // 14.5sp becomes 14, an em size is read as its bare count, and an unspecified size, whose
        // value is NaN, becomes 0.
        copy(fontSize = fontSize.value.toInt().toSidp())
    }

/**
 * Divides by the current fontScale so that, after Compose scales sp by fontScale again, the text
 * shows at the requested size, as if the user had no font scaling. Example: 16.scaledSp() at
 * fontScale 1.25 gives 12.8sp, drawn as 16sp would be at scale 1.
 */
@Composable
fun Int.scaledSp(): TextUnit = (this / LocalDensity.current.fontScale).sp

/**
 * Takes the Int as pixels and converts it with Density.toSp, which divides by density times
 * fontScale; unscaled uses it.
 */
@Composable
private fun Int.toSidp(): TextUnit = with(LocalDensity.current) { this@toSidp.toSp() }
