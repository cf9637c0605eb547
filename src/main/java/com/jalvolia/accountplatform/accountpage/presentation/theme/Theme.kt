package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** The account page brand: its dark and light palettes. */
val accountPageTheme = BrandTheme(
    darkPalette = JalvoLiaDarkPalette(),
    lightPalette = JalvoLiaLightPalette(),
)

/** Palette read by [dkColors]; outside an [AccountPageTheme] it is the dark palette. */
private val LocalColors = staticCompositionLocalOf<DkColors> { JalvoLiaDarkPalette() }

val LocalAppTypography = staticCompositionLocalOf { interTypography }

val LocalAppDimensions = staticCompositionLocalOf { spacingDimensions }

/**
 * Provides the dark or light palette of theme, the Inter typography and the spacing dimensions to
 * the account page content.
 */
@Composable
fun AccountPageTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    theme: BrandTheme = accountPageTheme,
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) theme.darkPalette else theme.lightPalette

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalAppTypography provides interTypography,
        LocalAppDimensions provides spacingDimensions,
    ) {
        MaterialTheme(
            colorScheme = colors.material,
            shapes = Shapes,
            typography = interTypography.material,
            content = content,
        )
    }
}

/** The palette of the nearest [AccountPageTheme]. */
val dkColors: DkColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current
