/*
 * Resolves the palette and typography for the SDK's composables. MPTheme chooses a BrandTheme's
 * dark or light palette, publishes it through LocalColors for dkColors to read, and passes its
 * Material parts to MaterialTheme. MPProduct.theme() maps a product to one of the private brand
 * themes or to jalvoLiaTheme.
 */
package com.jalvolia.marketingplatformsdk.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.app.theme.DkColors
import com.jalvolia.app.theme.DkTypography
import com.jalvolia.app.theme.JalvoLiaDarkPalette
import com.jalvolia.app.theme.jalvoLiaTheme
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.shapes
import com.jalvolia.marketingplatformsdk.core.MPProduct

/**
 * Light and dark palettes are the same here, so darkTheme has no effect for this brand, as with
 * the two below.
 */
private val SportsbookTheme = BrandTheme(
    lightPalette = SportsbookDarkPalette(),
    darkPalette = SportsbookDarkPalette(),
)

private val GNOGTheme = BrandTheme(
    lightPalette = GNOGDarkPalette(),
    darkPalette = GNOGDarkPalette(),
)

private val CasinoTheme = BrandTheme(
    lightPalette = CasinoDarkPalette(),
    darkPalette = CasinoDarkPalette(),
)

/**
 * Composables that read dkColors outside any MPTheme get this default palette; a static local
 * recomposes the whole provided subtree when its value changes.
 */
private val LocalColors = staticCompositionLocalOf<DkColors> {
    JalvoLiaDarkPalette()
}

/**
 * A non-null value replaces jalvoLiaTheme only for calls that omit theme. Being state, changing
 * it recomposes those calls.
 */
internal var storybookBrandTheme = mutableStateOf<BrandTheme?>(value = null)

/**
 * The theme default is evaluated per call, so a non-null storybookBrandTheme overrides
 * jalvoLiaTheme only when the caller omits theme.
 */
@Composable
public fun MPTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    theme: BrandTheme = storybookBrandTheme.value ?: jalvoLiaTheme,
    typography: DkTypography = regularTypography,
    content: @Composable () -> Unit,
) {

    val colors = if (darkTheme) {
        theme.darkPalette
    } else {
        theme.lightPalette
    }

    // Colours go both into LocalColors and into MaterialTheme's colour scheme, so dkColors and
    // MaterialTheme.colorScheme come from the same palette.
    CompositionLocalProvider(LocalColors provides colors) {
        MaterialTheme(
            colorScheme = colors.material,
            shapes = shapes,
            typography = typography.material,
            content = content,
        )
    }
}

/**
 * Only readable in composition; it reads LocalColors without tracking extra state.
 */
public val dkColors: DkColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColors.current

/**
 * Products not matched here, including any added later, fall back to jalvoLiaTheme.
 */
public fun MPProduct.theme(): BrandTheme {
    return when (this) {
        MPProduct.Sportsbook -> sportsbookTheme
        MPProduct.Casino -> casinoTheme
        MPProduct.GoldenNugget -> gNOGTheme
        else -> jalvoLiaTheme
    }
}

public val sportsbookTheme: BrandTheme
    get() = SportsbookTheme

public val gNOGTheme: BrandTheme
    get() = GNOGTheme

public val casinoTheme: BrandTheme
    get() = CasinoTheme
