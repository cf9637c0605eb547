/*
 * Defines the two navigation operations callers use; launchLogin is composable so implementations
 * can read composition locals.
 */
package com.jalvolia.xit.gaming.core.navigation

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.redux.action.NavigationParams

interface NavigationManager {
    @Composable
    fun launchLogin(): () -> Unit

    fun navigate(params: NavigationParams)
}
