package com.jalvolia.mobilebase.common.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.mobilebase.common.ui.screens.devSettings.AboutAppScreen
import com.jalvolia.mobilebase.common.ui.screens.devSettings.MobileBaseDevSettings

/**
 * Composable functions for dev settings navigation graph.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDevSettingsNavGraphKt {
    /**
     * Renders the dev settings screen, shown inside the AppBar of [lambda_2]
     */
    @JvmField
    internal var lambda_1: @Composable () -> Unit = {
        MobileBaseDevSettings()
    }

    /**
     * AppBar wrapper around [lambda_1]
     */
    @JvmField
    internal var lambda_2: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            AppBarBuilder.primary("Mobile Base Dev Settings"),
            content = lambda_1,
        )
    }

    /**
     * Renders the about app screen, shown inside the AppBar of [lambda_4]
     */
    @JvmField
    internal var lambda_3: @Composable () -> Unit = {
        AboutAppScreen()
    }

    /**
     * AppBar wrapper around [lambda_3]
     */
    @JvmField
    internal var lambda_4: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            AppBarBuilder.primary("About App"),
            content = lambda_3,
        )
    }
}
