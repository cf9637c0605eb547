/*
 * Wraps the shared AppBarScreen so the app bar title uses the Saira headlineLarge style, passing
 * the top bar and content slots through unchanged.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.runtime.Composable
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.xit.gaming.core.theme.sairaTypography

@Composable
fun GamingAppBarScreen(
    builder: AppBarBuilder,
    customTopBar: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    // apply runs titleStyle on the caller's own builder and returns that same instance, not a
    // copy.
    val customAppBarDefaults = builder.apply {
        titleStyle(sairaTypography.material.headlineLarge)
    }
    AppBarScreen(
        builder = customAppBarDefaults,
        customTopBar = customTopBar,
        content = content,
    )
}
