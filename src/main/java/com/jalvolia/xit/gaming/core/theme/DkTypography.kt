package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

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
    val body2: TextStyle get() = material.bodyMedium
    val body3: TextStyle get() = material.bodySmall
    /**
     * Reads o, while body4 reads m.
     */
    val body35: TextStyle get() = material.labelSmall
    val body4: TextStyle get() = material.labelLarge
    val display1: TextStyle get() = material.displayLarge
    val display2: TextStyle get() = material.displayMedium
    val display3: TextStyle get() = material.displaySmall
    val header1: TextStyle get() = material.headlineLarge
    val header2: TextStyle get() = material.headlineMedium
    val header3: TextStyle get() = material.headlineSmall
    val header4: TextStyle get() = material.titleLarge
    val bodyText: TextStyle get() = material.bodyLarge
}
