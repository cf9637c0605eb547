/*
 * Builds the help-center menu section, whose entries depend on the product, the operator and the
 * product config read from AccountPageSdk. helpCenterMenuItem lays out six entries, resolves each
 * route through navigationRoute, then chains three filters that drop entries not suited to the
 * current setup. HelpCenterSection passes the result to SectionComponent and forwards each tap to
 * onNavAction unchanged.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionComponent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.PageRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.app.Operator
import com.jalvolia.accountplatform.ui.R

@Composable
fun HelpCenterSection(
    title: String,
    onNavAction: (navigationRoute: String, telemetryItem: String) -> Unit
) {
    // helpCenterMenuItem is called directly in the body with no remember, so the SDK values are
    // read again on every recomposition.
    SectionComponent(
        title,
        helpCenterMenuItem(),
        { navRoute, menuItemName -> onNavAction(navRoute, menuItemName) }
    )
}

@PreviewLightDark()
@Composable
private fun HelpCenterSectionPreview() {
    AccountPageTheme {
        HelpCenterSection(
            title = stringResource(R.string.help_center),
            onNavAction = {_,_ -> }
        )
    }
}

/**
 * The filters identify entries only by textContentId. Example: a Casino product with a blank
 * casinoGameRulesUrl loses house rules and how to bet 101 in the first filter, keeps how to play
 * in the second, and loses game rules in the third. That leaves how to play, get help and document
 * upload.
 */
private fun helpCenterMenuItem(): List<MenuItemModel> {
    val accountPageSdk = AccountPageSdk
    val accountPageProductConfig = accountPageSdk.accountPageConfig.accountPageProductConfig
    val productInfo =  accountPageSdk.productInfo
    val menuList = listOf(
        MenuItemModel(
            R.drawable.info,
            R.string.how_to_play,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageWebViewRoute.HowToPlayRoute),
        ),
        MenuItemModel(
            R.drawable.info,
            R.string.how_to_bet_101,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageWebViewRoute.HowToBetRoute),
        ),
        MenuItemModel(
            R.drawable.chatcircletext,
            R.string.get_help,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageWebViewRoute.GetHelpRoute),
        ),
        MenuItemModel(
            R.drawable.bookopen,
            R.string.house_rules,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageRoute.HouseRulesPage),
        ),
        MenuItemModel(
            R.drawable.uploadsimple,
            R.string.document_upload,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageWebViewRoute.DocumentUploadRoute),
        ),
        MenuItemModel(
            R.drawable.listdashes,
            R.string.game_rules,
            null,
            R.drawable.caretright,
            navigationRoute(AccountPageWebViewRoute.GameRulesRoute),
        ),
    )
    return menuList.filter { menuItem ->
        when {
                // The GoldenNugget operator check applies whatever the product is, so it also
                // removes these two entries for a Sportsbook product.
                productInfo is APProduct.Casino || accountPageSdk.appInformation.operator is Operator.GoldenNugget -> {
                    menuItem.textContentId != R.string.house_rules
                            && menuItem.textContentId != R.string.how_to_bet_101
                }
            else -> {
                    true
                }
            }
        }.filter { menuItem ->
            when {
                // A Sportsbook product under GoldenNugget therefore ends up without house rules,
                // how to bet 101 and how to play.
                productInfo is APProduct.Sportsbook -> {
                    menuItem.textContentId != R.string.how_to_play
                }
                else -> {
                    true
                }
            }
        }.filter { menuItem ->
            when {
                // Blank counts as missing here, so a whitespace-only URL also removes the game
                // rules entry.
                accountPageProductConfig?.casinoGameRulesUrl.isNullOrBlank() -> {
                    menuItem.textContentId != R.string.game_rules
                }
                else -> {
                    true
                }
            }
        }
}

/**
 * Because an empty URL is also blank, whenever this returns "" for GameRulesRoute the third filter
 * above has already dropped that entry.
 */
private fun navigationRoute(page: PageRoute) : String {
    val accountPageProductConfig = AccountPageSdk.accountPageConfig.accountPageProductConfig
    return when {
        page is AccountPageWebViewRoute.GameRulesRoute && accountPageProductConfig?.casinoGameRulesUrl.isNullOrEmpty() ->  {
            ""
        }
        else -> {
            page.route
        }
    }
}
