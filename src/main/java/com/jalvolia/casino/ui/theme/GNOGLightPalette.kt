/*
 * Light counterpart of GNOGDarkPalette: it overrides four object colors and two text colors of
 * JalvoLiaLightPalette, and every other color keeps its default.
 */
package com.jalvolia.casino.ui.theme

import com.jalvolia.app.theme.JalvoLiaLightObjectColors
import com.jalvolia.app.theme.JalvoLiaLightPalette
import com.jalvolia.app.theme.JalvoLiaLightTextColors
import com.jalvolia.app.theme.yellow700
import androidx.compose.ui.graphics.Color

/**
 * Paired with GNOGDarkPalette inside GNOGTheme in ProductTheme.kt.
 */
class GNOGLightPalette: JalvoLiaLightPalette(
    objectColors = JalvoLiaLightObjectColors(
        background01 = yellow700,
        onBackground01 = Color(0xFF816100),
        filledButtonBackground = Color(0xFFF7C401),
        outlinedButtonOnBackground = yellow700
    ),
    textColors = JalvoLiaLightTextColors(
        descriptionInverted = Color.Black,
        semanticPositive = yellow700
    )
)
