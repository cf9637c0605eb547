/*
 * Registers a nested developer settings navigation graph with a start page, two fixed destinations
 * and one destination per supplied entry. The same list of DevSettingsNavGraph items feeds both
 * the start screen and the generated routes.
 */
package com.jalvolia.mobilebase.common.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.mobilebase.common.ui.screens.devSettings.BaseDevSettingsScreen
import com.jalvolia.mobilebase.navigation.MobileBaseScreen

fun NavGraphBuilder.devSettingsNavGraph(graph: List<DevSettingsNavGraph>) {
    // The first argument is the start destination and the second is the nested graph's own route,
    // so navigating to DeveloperSettings opens BaseDeveloperSettings.
    navigation(
        MobileBaseScreen.BaseDeveloperSettings.route,
        MobileBaseScreen.DeveloperSettings.route
    ) {
        composable(MobileBaseScreen.BaseDeveloperSettings.route) {
            AppBarScreen(AppBarBuilder.primary("Developer Settings")) {
                BaseDevSettingsScreen(graph)
            }
        }
        composable(MobileBaseScreen.MobileBaseDeveloperSettings.route) {
            ComposableSingletonsDevSettingsNavGraphKt.lambda_2(it)
        }
        composable(MobileBaseScreen.AboutApp.route) {
            ComposableSingletonsDevSettingsNavGraphKt.lambda_4(it)
        }
        // Each registered dev settings screen gets its own destination wrapped in an app bar
        graph.forEach {
            // The back stack entry is ignored so that it keeps referring to the current list
            // entry.
            composable(it.route) { _ ->
                AppBarScreen(AppBarBuilder.primary(it.title)) {
                    it.screen()
                }
            }
        }
    }
}
