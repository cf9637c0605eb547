/*
 * Holds fixed composable lambdas that render navigation destinations. One reads a tab index from
 * the back stack entry and wraps the examples screen in a primary app bar titled "Examples".
 * Another shows the jumbo carousel example. The rest take no entry and show a dev settings screen
 * or nothing.
 */
package com.jalvolia.casino.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvolia.casino.examples.ExampleScreen
import com.jalvolia.casino.testviews.jumbocarousel.JumboCarouselGameCellExampleScreen
import com.jalvolia.casino.ui.screens.devsettings.CasinoDevSettingsScreen
import com.jalvolia.gaming.common.screens.GamingAppBarScreen
import com.jalvolia.gaming.common.ui.UserDataDevSettingsScreen
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder

object `ComposableSingletons$CasinoNavHostKt` {

    /**
     * Bundle.getInt returns 0 when "selectedTab" is absent, so the !! fails only when the entry
     * has no arguments bundle at all.
     */
    internal val `lambda-1`: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val selectedTab = it.arguments?.getInt("selectedTab")!!
        GamingAppBarScreen(
            AppBarBuilder.primary("Examples")
        ) {
            ExampleScreen(selectedTab)
        }
    }

    internal val `lambda-2`: @Composable (NavBackStackEntry) -> Unit = { JumboCarouselGameCellExampleScreen() }

    internal val `lambda-3`: @Composable () -> Unit = { UserDataDevSettingsScreen() }

    internal val `lambda-4`: @Composable () -> Unit = { CasinoDevSettingsScreen() }

    internal val `lambda-5`: @Composable () -> Unit = {}
}
