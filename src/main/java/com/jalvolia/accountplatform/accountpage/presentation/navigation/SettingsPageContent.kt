package com.jalvolia.accountplatform.accountpage.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.jalvolia.accountplatform.accountpage.settings.AccountSettingsPage
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.core.extension.navigateUpToSingleTop

/**
 * A composable function that represents the content of the Settings page in the account platform.
 *
 * @param accountPageSettings The `AccountPageSetting` data class containing the settings of the Account page.
 * @param navHostController The `NavHostController` used for handling navigation between composables.
 * @param navGraphBuilder The outer [NavGraphBuilder] used to add the navigation graph to the `NavHostController`.
 */
internal class SettingsPageContent(
    private val accountPageSettings: AccountPageSetting,
    private val navHostController: NavHostController,
    private val navGraphBuilder: NavGraphBuilder
) {

    @Composable
    operator fun invoke() {
        // System back and the top-bar back arrow make the same navigateUpToSingleTop call, so both
        // return to the Account page the same way rather than popping a single entry.
        BackHandler {
            navHostController.navigateUpToSingleTop(
                route = "${navGraphBuilder.route}/${AccountPageRoute.AccountPage.route}"
            )
        }

        AccountSettingsPage(
            accountPageSetting = accountPageSettings,
            onBackPressed = {
                navHostController.navigateUpToSingleTop(
                    route = "${navGraphBuilder.route}/${AccountPageRoute.AccountPage.route}"
                )
            },
            navToPage = {
                navHostController.navigate(route = "${navGraphBuilder.route}/$it") {
                    // Web pages opened from Settings are routed under the outer graph's prefix,
                    // and popUpToTop gets the Settings page's full route, which must match how
                    // that page is registered.
                    popUpToTop("${navGraphBuilder.route}/${AccountPageRoute.SettingsPage.route}")
                }
            }
        )
    }
}
