/*
 * Builds the About section of the account page by picking a fixed list of menu items from the
 * login state, trimming it by the current AccountPageSdk product, operator and product config, and
 * handing it to SectionComponent. AboutMenuSection chooses one of two private builders; each
 * builder lists its items, computes every route through navigationRoute, then drops entries by
 * matching textContentId. All choices read AccountPageSdk state directly, so that state must be
 * set before this composable runs. The lists are rebuilt on each call rather than kept.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionComponent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.PageRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.ui.R
import com.jalvolia.app.Operator
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Forwards the tapped item's route and name to onNavAction unchanged, so the caller owns the
 * navigation.
 */
@Composable
fun AboutMenuSection(
    aboutSectionTitle: String,
    isLoggedIn: Boolean,
    onNavAction: (route: String, title: String) -> Unit,
) {
    // The list is recomputed whenever this composable recomposes, so a change in login state or
    // SDK config shows up on the next recomposition.
    val menuItems = if (isLoggedIn) loggedInAboutMenuItem() else loggedOutAboutMenuItem()
    SectionComponent(aboutSectionTitle, menuItems) { navRoute, menuItemName ->
        onNavAction(navRoute, menuItemName)
    }
}

/**
 * Renders the logged-in variant inside the theme with a no-op navigation callback; its items
 * depend on whatever AccountPageSdk holds in the preview environment.
 */
@Composable
@Preview(showBackground = true)
private fun AboutMenuSectionLoggedInPreview() {
    AccountPageTheme {
        AboutMenuSection(
            aboutSectionTitle = "About",
            isLoggedIn = true,
            onNavAction = { _, _ -> },
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun AboutMenuSectionLoggedOutPreview() {
    AccountPageTheme {
        AboutMenuSection(
            aboutSectionTitle = "About",
            isLoggedIn = false,
            onNavAction = { _, _ -> },
        )
    }
}

/**
 * Starts with four items and removes some of them. For example, Sportsbook with
 * Operator.GoldenNugget leaves only privacy policy and terms of use.
 */
private fun loggedInAboutMenuItem(): List<MenuItemModel> {
    // May be null; the safe call below then makes the link check treat the link as missing.
    val accountPageProductConfig = AccountPageSdk.accountPageConfig.accountPageProductConfig

    var menuItems = listOf(
        MenuItemModel(
            leadingIcon = R.drawable.handshake,
            textContentId = R.string.casino_partners,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.CasinoPartnersRoute
            ),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.location_img,
            textContentId = R.string.where_is_gambling_legal,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.WhereIsGamblingLegalRoute
            ),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.shield,
            textContentId = R.string.privacy_policy,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.PrivacyPolicyRoute
            ),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.note,
            textContentId = R.string.terms_of_use,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.TermsOfUseRoute
            ),
        )
    )

    // Both this filter and the blank-link filter below remove the same item; filtering an item
    // that is already gone changes nothing.
    if (AccountPageSdk.product.value == APProduct.Sportsbook) {
        menuItems = menuItems.filter { it.textContentId != R.string.where_is_gambling_legal }
    }

    // Applies whatever the product is, so GoldenNugget drops casino partners even for Casino.
    if (AccountPageSdk.appInformation.operator is Operator.GoldenNugget) {
        menuItems = menuItems.filter { it.textContentId != R.string.casino_partners }
    }

    // isNullOrBlank means a link of only spaces also hides the item.
    if (accountPageProductConfig?.whereIsBettingLegalLink.isNullOrBlank()) {
        menuItems = menuItems.filter { it.textContentId != R.string.where_is_gambling_legal }
    }

    return menuItems
}

/**
 * Starts with seven items. Sportsbook keeps six (all but how to play), and Casino keeps five (it
 * drops rules and scoring and how to bet 101).
 */
private fun loggedOutAboutMenuItem(): List<MenuItemModel> {
    val menuItems = listOf(
        MenuItemModel(
            leadingIcon = R.drawable.info,
            textContentId = R.string.how_to_play,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(AccountPageWebViewRoute.HowToPlayRoute),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.info,
            textContentId = R.string.how_to_bet_101,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(AccountPageWebViewRoute.HowToBetRoute),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.clipboardtext,
            textContentId = R.string.rules_scoring,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(AccountPageRoute.RulesAndScoringPage),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.chatcircletext,
            textContentId = R.string.help_center,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(AccountPageWebViewRoute.HelpCenterRoute),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.shieldcheck,
            textContentId = R.string.responsible_gaming,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.ResponsibleGamingRoute
            ),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.shield,
            textContentId = R.string.privacy_policy,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(
                AccountPageWebViewRoute.PrivacyPolicyRoute
            ),
        ),
        MenuItemModel(
            leadingIcon = R.drawable.note,
            textContentId = R.string.terms_of_use,
            trailingIcon = R.drawable.caretright,
            route = navigationRoute(AccountPageWebViewRoute.TermsOfUseRoute),
        )
    )

    // The when has no else branch, so it must cover every APProduct value for this to compile.
    return when (AccountPageSdk.product.value) {
        APProduct.Sportsbook -> menuItems.filter { it.textContentId != R.string.how_to_play }
        // Both conditions must hold to keep an item, so either match removes it.
        APProduct.Casino -> menuItems.filter {
            it.textContentId != R.string.rules_scoring && it.textContentId != R.string.how_to_bet_101
        }
    }

}

/**
 * Returns page.route, or an empty string when the page is privacy policy or terms of use and its
 * config value is null or empty. The item is still listed either way.
 */
private fun navigationRoute(page: PageRoute): String {
    val accountPageProductConfig = AccountPageSdk.accountPageConfig.accountPageProductConfig

    // Uses isNullOrEmpty, so unlike the blank check above, a value of only spaces counts as
    // present here.
    val hasPrivacyPolicy = when (page) {
        is AccountPageWebViewRoute.PrivacyPolicyRoute -> !accountPageProductConfig?.privacyPolicy.isNullOrEmpty()
        else -> true  // Other routes are always included
    }

    val hasTermsOfUse = when (page) {
        is AccountPageWebViewRoute.TermsOfUseRoute -> !accountPageProductConfig?.termsOfUse.isNullOrEmpty()
        else -> true  // Other routes are always included
    }

    // At most one flag can be false, because each flag is checked only for its own route.
    return if (hasPrivacyPolicy && hasTermsOfUse) {
        page.route
    } else {
        ""
    }
}
