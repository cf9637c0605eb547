package com.jalvolia.xit.gaming.casino

import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkObjectColors
import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkPalette
import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkTextColors
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.GNOGPrimaryButtonPressed
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.theme.Yellow700

/**
 * Color palette for the GNOG brand theme, derived from the JalvoLia dark theme color palette.
 */
class GNOGColorPalette : JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        accentPrimary = Yellow700,
        buttonPrimaryBackground = Yellow700,
        buttonPrimaryBackgroundPressed = GNOGPrimaryButtonPressed,
        buttonPrimaryForeground = Yellow700,
        toggleActiveBackground = Yellow700,
    ),
    textColors = JalvoLiaDarkTextColors(
        textPrimary = black,
        textContrastPrimary = white,
    ),
)
