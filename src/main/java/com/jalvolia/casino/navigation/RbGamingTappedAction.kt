/*
 * Opens a web view for the patron protection page. When invoked, it builds the page address from
 * the brand domain and the current app environment, then navigates to the shared web view route
 * with an uppercased title.
 */
package com.jalvolia.casino.navigation

import android.content.Context
import com.jalvolia.casino.R
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import java.util.Locale

/**
 * Opens the Patron Protection web view for RbGaming.
 */
internal class RbGamingTappedAction(
    private val navigationViewModel: NavigationViewModel,
    private val brandConfigProvider: BrandConfigProvider,
    private val appConfigViewModel: AppConfigViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val url = "${
            brandConfigProvider.getDomain(
                subDomain = "rg",
                environment = appConfigViewModel.getCurrentEnvironment(),
            )
        }"
        // Uppercasing follows the device's default locale, so letter mapping depends on that
        // locale's rules.
        val title = context.getString(R.string.patron_protection_title).uppercase(Locale.getDefault())
        navigationViewModel.navigate(MobileBaseScreen.WebView.withUrl(url, title))
    }
}
