/*
 * Static accessors for the current RG colours and typography, readable only during composition
 * because they read composition locals.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.runtime.Composable
import com.jalvolia.app.theme.DkTypography

object RGTheme {

    val color: DKRGColor
    @Composable
    get() = LocalRgColor.current

    val typography: DkTypography
    @Composable
    get() {
        return LocalRgTypography.current
    }
}
