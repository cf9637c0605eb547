package com.jalvolia.marketingplatformsdk.core.theme

import androidx.compose.ui.graphics.Color
import com.jalvolia.app.theme.JalvoLiaDarkObjectColors
import com.jalvolia.app.theme.JalvoLiaDarkPalette
import com.jalvolia.app.theme.JalvoLiaDarkTextColors

/**
 * Sportsbook keeps the JalvoLia dark colors.
 */
internal class SportsbookDarkPalette : JalvoLiaDarkPalette()

/**
 * Casino fills and accents with the marketing brand greens.
 */
internal class CasinoDarkPalette : JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        background01 = Color.brand400,
        outlinedButtonOnBackground = Color.brand400,
    ),
    textColors = JalvoLiaDarkTextColors(
        positiveText = Color.brand400,
    ),
)

/**
 * Golden Nugget fills and accents with its gold; text on the gold fill is black.
 */
internal class GNOGDarkPalette : JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        background01 = Color.goldenNugget,
        onBackground01 = Color.goldenNugget,
        outlinedButtonOnBackground = Color.goldenNugget,
    ),
    textColors = JalvoLiaDarkTextColors(
        inverseText = Color.Black,
        positiveText = Color.goldenNugget,
    ),
)
