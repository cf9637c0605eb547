package com.jalvolia.app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

private val JalvoLiaTheme = BrandTheme(
    darkPalette = JalvoLiaDarkPalette(),
    lightPalette = JalvoLiaLightPalette(),
)

/** The default brand: the JalvoLia dark and light palettes. */
val jalvoLiaTheme: BrandTheme
    get() = JalvoLiaTheme

/** Palette read by [dkColors]; outside a [BaseAppTheme] it is the JalvoLia dark palette. */
private val LocalColors = staticCompositionLocalOf<DkColors> {
    JalvoLiaDarkPalette()
}

/**
 * Provides the dark or light palette of theme, with typography, as the material theme and as
 * [dkColors] to content.
 */
@Composable
fun BaseAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    theme: BrandTheme = jalvoLiaTheme,
    typography: DkTypography = regularTypography,
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) {
        theme.darkPalette
    } else {
        theme.lightPalette
    }

    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colorScheme = colors.material,
            shapes = shapes,
            typography = typography.material,
            content = content,
        )
    }
}

/** The palette of the nearest [BaseAppTheme]. */
val dkColors: DkColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current
