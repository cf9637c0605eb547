/*
 * Navigates up from the current screen, then opens the casino through a fixed deep link, always in
 * that order.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider

class NavigateToCasinoProviderImpl(
    private val navigationManager: NavigationManager,
) : NavigateToCasinoProvider {
    override fun navigateToCasino() {
        navigationManager.navigateUp()
        navigationManager.navigateToDeepLink("dksb://sb/multi_prod/casino")
    }
}
