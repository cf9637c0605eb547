/*
 * Builds the "General" menu section of the account page by handing a fixed list of five entries to
 * the shared SectionComponent, which renders them and reports taps. No state is kept here:
 * generalMenuItem rebuilds the list each time GeneralMenuSection composes, and each tap goes back
 * out through onNavAction as a route plus an item name for telemetry.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionComponent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.ui.R

/**
 * Only the settings label arrives as a plain string, so the caller chooses its text; every other
 * label is a string resource fixed in generalMenuItem.
 */
@Composable
fun GeneralMenuSection(
    generalSectionTitle: String,
    appSettingsTitle: String,
    onNavAction: (navigationRoute: String, telemetryItem: String) -> Unit
) {
    // The lambda forwards the route and item name unchanged and in the same order, so the caller
    // sees exactly what SectionComponent reports.
    SectionComponent(
        generalSectionTitle,
        generalMenuItem(appSettingsTitle = appSettingsTitle),
        { navRoute, menuItemName -> onNavAction(navRoute, menuItemName) },
    )
}

@PreviewLightDark()
@Composable
private fun GeneralMenuSectionPreview() {
    AccountPageTheme {
        GeneralMenuSection(
            appSettingsTitle = "My App Settings",
            generalSectionTitle = stringResource(R.string.general),
            onNavAction = {_,_ -> }
        )
    }
}

/**
 * Each entry passes, in order, a leading icon, a label resource id, a label string, the trailing
 * caret icon and a route. The first entry has a null resource id and uses the string, and the
 * other four do the opposite. List order is the on-screen order.
 */
private fun generalMenuItem(
    appSettingsTitle: String
): List<MenuItemModel> {
    return listOf(
        MenuItemModel(
            R.drawable.gearsix,
            null,
            appSettingsTitle,
            R.drawable.caretright,
            AccountPageRoute.SettingsPage.route
        ),
        MenuItemModel(
            R.drawable.usercircle,
            R.string.personal_information,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.PersonalInformationRoute.route
        ),
        MenuItemModel(
            R.drawable.lock,
            R.string.log_in_security,
            null,
            R.drawable.caretright,
            AccountPageRoute.LoginAndSecurityPage.route
        ),
        MenuItemModel(
            R.drawable.notification,
            R.string.notification_preferences,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.NotificationPreferencesRoute.route
        ),
        MenuItemModel(
            R.drawable.shieldcheck,
            R.string.responsible_gaming,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.ResponsibleGamingRoute.route
        ),
    )
}
