/*
 * Declares the composition locals behind the RG theme and the RGTheme composable that fills them.
 * RGTheme picks one of two palettes from isDarkTheme, provides it through LocalRgColor and wraps
 * content in MaterialTheme with the Material part of the Inter typography. LocalRgTypography is
 * never provided here, so readers get its default.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalRgColor = staticCompositionLocalOf<DKRGColor> { DKRGColorPaletteLight() }

internal val LocalRgTypography = staticCompositionLocalOf { dkRgInterTypography }

@Composable
fun RGTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val rgColorPalette = if(isDarkTheme) DKRGColorPaletteLight() else DKRGColorPaletteDark()

    CompositionLocalProvider(
        LocalRgColor provides rgColorPalette
    ) {
        MaterialTheme(
            typography = dkRgInterTypography.material,
            content = content,
        )
    }
}
