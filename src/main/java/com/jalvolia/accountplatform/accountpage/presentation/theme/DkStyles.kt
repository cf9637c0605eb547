/*
 * Exposes theme dimensions and typography read from composition locals, for use only within
 * composable code.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object DkStyles {
    /**
     * Returns whatever LocalAppDimensions provides at the call site.
     */
    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimensions.current

    val typography: DkTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current
}
