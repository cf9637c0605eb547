/*
 * Implements NavigationManager for the native Compose app. Login goes through the auth launcher
 * taken from the composition local. navigate builds a route string and passes it to the app-wide
 * navigation manager. navigate reads the NavController from that manager's state flow, and the
 * cast throws if the state is not a NavigationState.
 */
package com.jalvolia.xit.gaming.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavOptions
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.xit.gaming.core.redux.action.NavigationParams

public class NativeNavigationManager(
    private val appNavigationManager: com.jalvolia.mobilebase.navigation.manager.NavigationManager
) : NavigationManager {
    @Composable
    override fun launchLogin(): () -> Unit {
        val loginLauncher = LocalAuthLauncher.current

        // Keyed on the launcher, so recompositions get the same lambda until the launcher itself
        // changes.
        return remember(loginLauncher) {
            {
                loginLauncher.invoke(
                    APSDKEntryPoint.LOGIN,
                    AuthExtras()
                )
            }
        }
    }

    override fun navigate(params: NavigationParams) {
        val navController = (appNavigationManager.stateFlow.value as NavigationState).navController
        val currentRoute = navController?.currentDestination?.route
        // Only a true isSingleTop yields single-top options; any other value passes null, which
        // leaves the default navigation behaviour.
        val navOptions = when (params.isSingleTop) {
            true -> NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
            else -> null
        }

        // Drop the last segment of the current route and keep its parent path
        val route = when (params.appendPreviousRoute) {
            // With current route "games/lobby/detail" and link "promo", the result is
            // "games/lobby/promo". A route with no slash keeps the whole string, so "home" gives
            // "home/promo". With no current route, only the link is used.
            true -> currentRoute?.let { "${it.substringBeforeLast("/")}/" } ?: ""
            else -> ""
        }

        appNavigationManager.navigate(
            "$route${params.navigationLink}",
            navOptions
        )
    }
}
