package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Provides static accessors to global style values at the [LocalAppTypography]
 * and [LocalAppDimensions] compositional locals.
 */
object DkStyles {
    /**
     * Must be read inside composition. Each read returns the value provided nearest to the caller.
     */
    val typography @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val dimensions @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
}
