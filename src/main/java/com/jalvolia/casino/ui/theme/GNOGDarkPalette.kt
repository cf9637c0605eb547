package com.jalvolia.casino.ui.theme

import com.jalvolia.app.theme.JalvoLiaDarkObjectColors
import com.jalvolia.app.theme.JalvoLiaDarkPalette
import com.jalvolia.app.theme.JalvoLiaDarkTextColors
import com.jalvolia.app.theme.yellow400
import com.jalvolia.app.theme.yellow700
import com.jalvolia.app.theme.yellow900
import h1.v_2

/**
 * Dark variant: only these object and text colors are overridden; every other color keeps its
 * JalvoLiaDarkPalette default.
 */
class GNOGDarkPalette: JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        background01 = yellow700,
        onBackground01 = yellow400,
        filledButtonBackground = yellow900,
        outlinedButtonOnBackground = yellow700
    ),
    textColors = JalvoLiaDarkTextColors(
        inverse01 = v_2.c,
        accent01 = yellow700
    )
)
