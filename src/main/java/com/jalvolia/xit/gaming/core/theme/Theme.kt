package com.jalvolia.xit.gaming.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

private val JalvoLiaTheme = BrandTheme(
    darkPalette = JalvoLiaDarkPalette(),
    lightPalette = JalvoLiaLightPalette(),
)

/** The default brand: the JalvoLia dark and light palettes. */
val jalvoLiaTheme: BrandTheme
    get() = JalvoLiaTheme

/**
 * The brand the app set for every [GamingTheme] that is not given one. Being state, setting it
 * recomposes those themes.
 */
val appBrandTheme: MutableState<BrandTheme?> = mutableStateOf(null)

/** Palette read by [dkColors]; outside a [GamingTheme] it is the JalvoLia dark palette. */
private val LocalColors = staticCompositionLocalOf<DkColors> { JalvoLiaDarkPalette() }

val LocalAppTypography = staticCompositionLocalOf { regularTypography }

val LocalAppDimensions = staticCompositionLocalOf { spacingDimensions }

/**
 * Chooses the dark palette of the brand when casinoTheme is true and its light palette otherwise.
 * The brand is brandTheme, else the one in [appBrandTheme], else [jalvoLiaTheme].
 */
@Composable
fun GamingTheme(
    casinoTheme: Boolean = isSystemInDarkTheme(),
    brandTheme: BrandTheme? = null,
    content: @Composable () -> Unit,
) {
    val theme = brandTheme ?: appBrandTheme.value ?: jalvoLiaTheme
    val colors = if (casinoTheme) theme.darkPalette else theme.lightPalette

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalAppTypography provides regularTypography,
        LocalAppDimensions provides spacingDimensions,
    ) {
        MaterialTheme(
            colorScheme = colors.material,
            shapes = shapes,
            typography = regularTypography.material,
            content = content,
        )
    }
}

/** The palette of the nearest [GamingTheme]. */
val dkColors: DkColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current
