/*
 * Builds a screen scaffold whose top bar is either the caller's own composable or a DkAppBar set
 * up from an AppBarBuilder. Before composing, it fills in builder defaults: a back action that
 * pops the navigation back stack and then calls onDismiss, and dark mode taken from the current
 * theme. The builder's background then decides whether the content is padded below the bar and
 * whether it scrolls.
 */
package com.jalvolia.mobilebase.common.ui.screens.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.components.appbar.Background
import com.jalvolia.mobilebase.common.ui.components.appbar.DkAppBar
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun AppBarScreen(
    builder: AppBarBuilder = AppBarBuilder.primary(),
    onDismiss: () -> Unit = {},
    customTopBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    val navigationViewModel: NavigationViewModel = hiltViewModel()
    val authenticationViewModel: AuthenticationViewModel = hiltViewModel()
    // Login state is collected with the lifecycle and only reaches DkAppBar, so a custom top bar
    // never receives it.
    val authenticationState by authenticationViewModel.stateFlow.collectAsStateWithLifecycle()

    val scrollState = rememberScrollState()

    val background = builder.content.background

    val onBackPressedCallback = builder.content.onBackPressed

    // A back action already set on the builder is kept; only when none exists is the default
    // installed, and it mutates the caller's builder during composition.
    if (onBackPressedCallback == null) {
        builder.onBackPressed {
            navigationViewModel.popBackStack()
            onDismiss()
        }
    }

    // Follow the current theme unless dark mode was set explicitly
    if (builder is AppBarBuilder.Primary && builder.isDarkMode == null) {
        // A dark theme (isLight false) gives darkMode(true), and a light theme gives
        // darkMode(false).
        builder.darkMode(!dkColors.isLight)
    }

    Scaffold(
        topBar = {
            if (customTopBar != null) {
                customTopBar()
            } else {
                DkAppBar(
                    builder = builder,
                    isLoggedIn = authenticationState.isLoggedIn,
                    onDismiss = onDismiss,
                )
            }
        },
        containerColor = Color.Transparent,
        content = { paddingValues ->
            var modifier = Modifier as Modifier
            if (background == Background.TransparentNoOverlap) {
                // TransparentNoOverlap scrolls and pads the content below the bar, plain
                // Transparent leaves it unpadded so it draws under the transparent bar, and any
                // other background only pads.
                modifier = modifier.verticalScroll(scrollState).padding(paddingValues)
            } else if (background != Background.Transparent) {
                modifier = modifier.padding(paddingValues)
            }

            Box(modifier = modifier.fillMaxSize()) {
                content()
            }
        },
    )
}

@Composable
fun AppBarPreview() {
    // A Solid background takes the padded, non-scrolling branch.
    AppBarScreen(
        builder = AppBarBuilder.primary("Profile").background(
            Background.Solid(
                color = Color.Gray,
            ),
        ),
    )
}
