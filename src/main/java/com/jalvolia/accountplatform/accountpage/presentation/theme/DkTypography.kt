package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography

/**
 * Only the constructor values take part in equals, hashCode and copy. The header, body and display
 * styles are read from material on every access, so copying with another material changes them
 * too.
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
    val header4: TextStyle get() = material.titleLarge

    // Body styles, taken from the material typography
    val body1: TextStyle get() = material.bodyLarge
    val body2: TextStyle get() = material.bodyMedium
    val body3: TextStyle get() = material.bodySmall
    val body4: TextStyle get() = material.labelLarge
    val body5: TextStyle get() = material.labelMedium
    val body6: TextStyle get() = material.labelSmall

    // Display styles, taken from the material typography
    val display1: TextStyle get() = material.displayLarge
    val display2: TextStyle get() = material.displayMedium
    val display3: TextStyle get() = material.displaySmall
}
