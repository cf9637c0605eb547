package com.jalvolia.mobilebase.core

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.components.authenticationLauncher
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.GeoErrorSheet
import com.jalvolia.mobilebase.common.permissions.PermissionCheckWrapper
import com.jalvolia.mobilebase.common.ui.screens.auth.AuthLauncherHost
import androidx.compose.foundation.layout.fillMaxSize

/**
 * A composable that provides a surface for the mobile base app.
 * Provides the auth launcher, applies the base app theme and renders the
 * permission check, auth launcher host and geo error sheet after the content.
 *
 * @param modifier The modifier to apply to the surface.
 * @param darkTheme Whether the base app theme is rendered in dark mode.
 * @param block The composable content to be rendered within the surface.
 *
 */
@Composable
fun MbSurface(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = true,
    block: @Composable (() -> Unit),
) {
    // The launcher is provided outside the theme and surface so that block and AuthLauncherHost
    // read the same LocalAuthLauncher value.
    CompositionLocalProvider(LocalAuthLauncher provides authenticationLauncher()) {
        BaseAppTheme(darkTheme = darkTheme) {
            // The colour comes from getDkColors(), so the Surface must stay inside BaseAppTheme.
            // Later children draw above block, keeping the permission, auth and geo overlays on
            // top of the content.
            Surface(modifier.fillMaxSize(), color = dkColors.background, content = {
                block()
                PermissionCheckWrapper()
                AuthLauncherHost()
                GeoErrorSheet()
            })
        }
    }
}
