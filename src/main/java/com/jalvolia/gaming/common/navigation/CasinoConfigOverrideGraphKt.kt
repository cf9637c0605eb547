/*
 * Adds a nested navigation graph for the casino config override screen. A NavGraphBuilder that
 * shares the parent's provider is built with CasinoConfigScreen.Main's route as its start. It is
 * then added under CasinoConfigScreen.Graph's route. Its single composable reads three path
 * arguments from the back stack entry and passes them to CasinoConfigOverrideScreen inside a
 * primary app bar.
 */
package com.jalvolia.gaming.common.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.jalvolia.gaming.common.screens.CasinoConfigOverrideScreen
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen

fun NavGraphBuilder.casinoConfigOverrideGraph(
    scheme: String,
    navigateToLobby: () -> Unit
) {
    val configOverrideScreen = CasinoConfigScreen.Main
    // The nested builder reuses this.provider so its destinations use the parent's navigators, and
    // navigating to Graph.route lands on Main.
    addDestination(NavGraphBuilder(
        provider = this.provider,
        startDestination = configOverrideScreen.route,
        route = CasinoConfigScreen.Graph.route
    ).apply {
        // The same route is also reachable through the deep link patterns built from the given
        // scheme.
        composable(
            route = configOverrideScreen.route,
            content = { backStackEntry ->
                fun getStringArg(arg: String): String =
                    backStackEntry.arguments?.getString(arg).takeIf { it != ".." }.orEmpty()
                AppBarScreen(builder = AppBarBuilder.primary(title = "Casino Config Override")) {
                    // A missing argument or a segment reading ".." becomes an empty string. So
                    // forceLoadingError is true only when its segment reads "true", ignoring case,
                    // and "" gives false.
                    CasinoConfigOverrideScreen(
                        publishedCasinoId = getStringArg(CasinoConfigScreen.PUBLISHED_CASINO_ID),
                        audienceIds = getStringArg(CasinoConfigScreen.AUDIENCE_IDS),
                        forceLoadingError = getStringArg(CasinoConfigScreen.FORCE_LOADING_ERROR).toBoolean(),
                        navigateToLobby = navigateToLobby
                    )
                }
            },
            deepLinks = configOverrideScreen.buildDeepLinkPatterns(scheme)
        )
    }.build())
}
