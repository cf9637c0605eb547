/*
 * Hands the injected manager's login launcher to Compose UI; because it is composable, it can only
 * be called during composition.
 */
package com.jalvolia.xit.gaming.core.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

class NavigationViewModel(
    private val navigationManager: NavigationManager,
) : ViewModel() {
    @Composable
    fun loginLauncher(): () -> Unit {
        return navigationManager.launchLogin()
    }
}
