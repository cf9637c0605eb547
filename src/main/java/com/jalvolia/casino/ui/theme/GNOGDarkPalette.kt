package com.jalvolia.casino.ui.theme

import com.jalvolia.app.theme.JalvoLiaDarkObjectColors
import com.jalvolia.app.theme.JalvoLiaDarkPalette
import com.jalvolia.app.theme.JalvoLiaDarkTextColors
import com.jalvolia.app.theme.Yellow400
import com.jalvolia.app.theme.yellow700
import com.jalvolia.app.theme.yellow900
import androidx.compose.ui.graphics.Color

/**
 * Dark variant: only these object and text colors are overridden; every other color keeps its
 * JalvoLiaDarkPalette default.
 */
class GNOGDarkPalette: JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        background01 = yellow700,
        onBackground01 = Yellow400,
        filledButtonBackground = yellow900,
        outlinedButtonOnBackground = yellow700
    ),
    textColors = JalvoLiaDarkTextColors(
        inverseText = Color.Black,
        positiveText = yellow700
    )
)
