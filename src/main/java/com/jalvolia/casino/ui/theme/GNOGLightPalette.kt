package com.jalvolia.casino.ui.theme

import com.jalvolia.app.theme.JalvoLiaLightObjectColors
import com.jalvolia.app.theme.JalvoLiaLightPalette
import com.jalvolia.app.theme.JalvoLiaLightTextColors
import com.jalvolia.app.theme.yellow700
import h1.v_2
import h1.x_2

/**
 * Light variant: two object colors are literal values rather than shared theme constants, and
 * unlisted colors keep their defaults.
 */
class GNOGLightPalette: JalvoLiaLightPalette(
    objectColors = JalvoLiaLightObjectColors(
        background01 = yellow700,
        onBackground01 = x_2.d(0xFF816100),
        filledButtonBackground = x_2.d(0xFFF7C401),
        outlinedButtonOnBackground = yellow700
    ),
    textColors = JalvoLiaLightTextColors(
        inverse01 = v_2.c,
        accent01 = yellow700
    )
)
