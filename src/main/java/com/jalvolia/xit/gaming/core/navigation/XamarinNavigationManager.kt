/*
 * Implements NavigationManager by sending deep links to DeeplinkDispatcher. Login uses a fixed
 * link, and navigate uses only the params' deepLink. The login lambda is not remembered, so each
 * recomposition returns a new one.
 */
package com.jalvolia.xit.gaming.core.navigation

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.redux.action.NavigationParams
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher

public class XamarinNavigationManager(private val deeplinkDispatcher: DeeplinkDispatcher) :
    NavigationManager {
    @Composable
    override fun launchLogin(): () -> Unit {
        return {
            deeplinkDispatcher.launch("dksb://sb/login")
        }
    }

    override fun navigate(params: NavigationParams) {
        deeplinkDispatcher.launch(params.deepLink)
    }
}
