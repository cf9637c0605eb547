package com.jalvolia.xit.gaming.casino

import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkObjectColors
import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkPalette
import com.jalvolia.xit.gaming.core.theme.JalvoLiaDarkTextColors
import com.jalvolia.xit.gaming.core.theme.getBlack
import com.jalvolia.xit.gaming.core.theme.getGNOGPrimaryButtonPressed
import com.jalvolia.xit.gaming.core.theme.getWhite
import com.jalvolia.xit.gaming.core.theme.getYellow700

/**
 * Color palette for the GNOG brand theme, derived from the JalvoLia dark theme color palette.
 */
class GNOGColorPalette : JalvoLiaDarkPalette(
    objectColors = JalvoLiaDarkObjectColors(
        accentPrimary = getYellow700(),
        buttonPrimaryBackground = getYellow700(),
        buttonPrimaryBackgroundPressed = getGNOGPrimaryButtonPressed(),
        buttonPrimaryForeground = getYellow700(),
        toggleActiveBackground = getYellow700(),
    ),
    textColors = JalvoLiaDarkTextColors(
        textPrimary = getBlack(),
        textContrastPrimary = getWhite(),
    ),
)
