package com.jalvolia.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Typography

/**
 * JalvoLia typography: the Material typography extended with DK-specific named styles.
 */
data class DkTypography(
    val material: Typography,

    // ── DK-specific styles ───────────────────────────────────────────────────

    val displayXl: TextStyle = TextStyle.Default,

    val display4: TextStyle = TextStyle.Default,

    val tag: TextStyle = TextStyle.Default,

    val tagSmall: TextStyle = TextStyle.Default,

    val caption: TextStyle = TextStyle.Default,

    val smallOverline: TextStyle = TextStyle.Default,

    val labelExtraSmall: TextStyle = TextStyle.Default,

    val labelTiny: TextStyle = TextStyle.Default,
) {
    // ── Body aliases (forward to the Material typography slots) ──────────────

    /** → material.bodyLarge */
    val body1: TextStyle
        get() = material.bodyLarge

    /** → material.bodyMedium */
    val body2: TextStyle
        get() = material.bodyMedium

    /** → material.bodySmall */
    val body3: TextStyle
        get() = material.bodySmall

    /** → material.labelLarge */
    val body4: TextStyle
        get() = material.labelLarge

    // ── Display / heading aliases (forward to the Material typography slots) ─

    val display1: TextStyle
        get() = material.displayLarge
    /**
     * Getter with no backing field, so it is left out of equals, hashCode and copy; it always
     * reflects whatever material this instance holds.
     */
    val display2: TextStyle
        get() = material.displayMedium
    val display3: TextStyle
        get() = material.displaySmall
    /**
     * header1 to header4 read material.headlineLarge through material.titleLarge on each access.
     */
    val header1:  TextStyle
        get() = material.headlineLarge
    val header2:  TextStyle
        get() = material.headlineMedium
    val header3:  TextStyle
        get() = material.headlineSmall
    val header4:  TextStyle
        get() = material.titleLarge
}
