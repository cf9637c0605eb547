/*
 * Renders an account settings screen from a list of toggle and dropdown settings, followed by a
 * fixed close-account menu entry, all driven by a view model. AccountSettingsPage obtains the view
 * model, collects its state, dispatches an initialization action once, and watches
 * state.currentRoute to turn a chosen route into a navigation route for navToPage.
 * AccountSettingsContent only draws what the state holds and reports every user input back as an
 * action. itemShape and itemBorderModifier choose corners and borders from an item's position, so
 * the settings read as one grouped card.
 */
package com.jalvolia.accountplatform.accountpage.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.component.APAppBarComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.MenuListComponent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.accountpage.settings.domain.model.ToggleAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.component.DropdownSetting
import com.jalvolia.accountplatform.accountpage.settings.presentation.component.ToggleSetting
import com.jalvolia.accountplatform.accountpage.settings.presentation.state.AccountPageSettingsState
import com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel.AccountPageSettingsViewModel
import com.jalvolia.accountplatform.core.extension.bottomBorder
import com.jalvolia.accountplatform.core.extension.topBorder
import com.jalvolia.accountplatform.ui.R

@Composable
fun AccountSettingsPage(
    accountPageSetting: AccountPageSetting,
    modifier: Modifier = Modifier,
    onBackPressed: (() -> Unit)?,
    navToPage: (String) -> Unit
) {
    // The factory ignores modelClass and always returns AccountPageSettingsViewModel.create(). The
    // unchecked cast holds because this call only ever requests that type. The view model is
    // scoped to the current ViewModelStoreOwner, so create() runs only when that owner has none
    // yet.
    val viewModel = viewModel<AccountPageSettingsViewModel>(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AccountPageSettingsViewModel.create() as T
            }
        }
    )


    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. Each
    // emitted state recomposes the page.
    val state by viewModel.getStateFlow().collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the page enters composition, not on
    // recomposition. A later change to the accountPageSetting argument is therefore not dispatched
    // again.
    LaunchedEffect(Unit) {
        viewModel.dispatch(AccountPageSettingsAction.OnInitialization(accountPageSetting))
    }

    // Restarts whenever currentRoute changes; the empty string marks that there is no pending
    // navigation and ends the run at once.
    LaunchedEffect(state.currentRoute) {
        if(state.currentRoute == "") return@LaunchedEffect

        // The route is copied before the reset is dispatched, so the encoding and conversion below
        // use the route that started this run.
        val routePath = state.currentRoute

        // reset the current route
        viewModel.dispatch(AccountPageSettingsAction.ResetSelectedMenuItemAction)

        // get encoded full route path
        val encodedNavRoute = routePath.encodeRouteAsNavigationParam(
            product = AccountPageSdk.productInfo,
            appInfo = AccountPageSdk.appInfo,
            accountPageConfig = AccountPageSdk.accountPageConfig
        )

        //convert route to target nav page
        val navRouteFromPath = routePath.convertRouteToNavRoute(
            encodedRouteParam = encodedNavRoute
        )

        // execute navigation to target page
        navToPage(navRouteFromPath)
    }

    // viewModel::dispatch is the single sink for every action the content emits.
    AccountSettingsContent(
        modifier = modifier,
        onBackPressed = onBackPressed,
        state = state,
        onAction = viewModel::dispatch,
    )
}

/**
 * Takes all data through parameters and holds no state itself, which lets the preview call it with
 * a hand-built state and a no-op onAction.
 */
@Composable
private fun AccountSettingsContent(
    modifier: Modifier = Modifier,
    onBackPressed: (() -> Unit)?,
    state: AccountPageSettingsState,
    onAction: (AccountPageSettingsAction) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = dkColors.objects.apBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onBackPressed is nullable; with a null handler the safe call turns a back tap into a
        // no-op.
        APAppBarComponent(
            onBackPressed = { onBackPressed?.invoke() },
            title = state.title
        )
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = padding_dimen_16,
                    end = padding_dimen_16,
                    bottom = padding_dimen_16
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shape and border depend on index and the full list size. With 5 settings, index 0
            // rounds its top, index 4 rounds its bottom, and indices 1 to 3 stay square.
            itemsIndexed(state.settings) { index, setting ->
                val shape = itemShape(
                    index = index,
                    count = state.settings.size,
                    radius = corner_shape_dimen_16
                )
                // The value passed as width is used inside itemBorderModifier as the border's
                // corner radius. The line thickness is sizing_dimen_1.
                val finalModifier = itemBorderModifier(
                    index = index,
                    count = state.settings.size,
                    width = corner_shape_dimen_16
                )
                // Smart casts pick the component. A setting of any other type draws nothing, yet
                // it still counts in state.settings.size, so the neighbours' shapes are still
                // computed as if it were there.
                if (setting is ToggleAccountPageSetting) {
                    // The new value, the setting's key and the setting's own onChange callback
                    // travel together in the action, so the view model receives everything it
                    // needs to apply the change.
                    ToggleSetting(
                        setting = setting,
                        onChange = { stateValue ->
                            onAction(AccountPageSettingsAction.ToggleAppSettingClickAction(stateValue,setting.key, (setting as ToggleAccountPageSetting).onChange))
                        },
                        modifier = Modifier.clip(shape),
                        borderModifier = finalModifier
                    )
                } else if(setting is DropdownAccountPageSetting) {
                    // Same flow as the toggle, but this action takes the key before the value.
                    DropdownSetting(
                        setting = setting,
                        onChange = { stateValue ->
                            onAction(AccountPageSettingsAction.DropdownAppSettingClickAction(setting.key, stateValue, (setting as DropdownAccountPageSetting).onChange))
                        },
                        modifier = Modifier.clip(shape),
                        borderModifier = finalModifier
                    )
                }
            }
            // The close-account menu is one extra list item after all the settings, with top
            // padding to separate it from the card. Its clicks pass route and name to the view
            // model instead of navigating directly.
            item {
                MenuListComponent(
                    menuItems = closeAccountMenuItems(),
                    onNavAction = { route, name ->
                        onAction(AccountPageSettingsAction.OnMenuItemClickAction(route, name))
                    },
                    modifier = Modifier.padding(top = padding_dimen_16)
                )
            }
        }
    }
}

/**
 * Builds a new one-item list on each call. The item's own onClickListener body is empty; clicks
 * reach the view model through onNavAction in AccountSettingsContent.
 */
internal fun closeAccountMenuItems(): List<MenuItemModel> {
    return listOf(
        MenuItemModel(
            leadingIcon = R.drawable.minuscircle,
            textContentId = R.string.close_account,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.CloseAccountRoute.route,
            onClickListener = { _, _ ->

            },
        )
    )
}

/**
 * Only a lone item or the first item gets a top border, so each line between two items is drawn
 * once, as the upper item's bottom border. For 3 items: index 0 gets a rounded top and a straight
 * bottom, index 1 a straight bottom, and index 2 a rounded bottom.
 */
@Composable
private fun itemBorderModifier(
    index: Int,
    count: Int,
    width: Dp
): Modifier {
    val borderColor = dkColors.objects.apMenuItemBorderContrast
    return when {
        // Checked first because a lone item is both first and last, so it needs rounded top and
        // bottom borders.
        count == 1 -> {
            Modifier
                .topBorder(
                    sizing_dimen_1,
                    color = borderColor,
                    cornerRadius = width
                )
                .bottomBorder(
                    sizing_dimen_1,
                    color = borderColor,
                    cornerRadiusDp = width
                )
        }
        // First of several: the top is rounded, and the bottom stays straight because the next
        // item continues the card below it.
        index == 0 -> {
            Modifier
                .topBorder(
                    sizing_dimen_1,
                    color = borderColor,
                    cornerRadius = width
                )
                .bottomBorder(
                    sizing_dimen_1,
                    color = borderColor
                )
        }
        // Last of several: only the bottom border is drawn and rounded; its top edge is the
        // previous item's bottom border.
        index == count - 1 -> {
            Modifier
                .bottomBorder(
                    sizing_dimen_1,
                    color = borderColor,
                    cornerRadiusDp = width
                )
        }
        else -> Modifier.bottomBorder(
            sizing_dimen_1,
            color = borderColor,
            cornerRadiusDp = 0.dp
        )
    }
}

@Composable
private fun itemShape(
    index: Int,
    count: Int,
    radius: Dp
): Shape {
    // Uses the same case order as itemBorderModifier, so clip and border always agree on which
    // corners are rounded.
    return when {
        // A lone item takes the theme's extraLarge shape rather than the radius argument.
        count == 1 -> MaterialTheme.shapes.extraLarge
        index == 0 -> RoundedCornerShape(
            topStart = radius,
            topEnd = radius
        )
        // RoundedCornerShape(0) in the else branch below is an Int percent, giving square corners
        // for middle items.
        index == count - 1 -> RoundedCornerShape(
            bottomStart = radius,
            bottomEnd = radius
        )
        else -> RoundedCornerShape(0)
    }
}

/**
 * Builds the state directly, bypassing the view model; with the no-op onAction, interactions do
 * not change the preview. Its five settings show first, middle and last item styling.
 */
@Preview
@Composable
private fun AccountSettingPage_Preview() {
    // storageValue is only unique within one dropdown's options, so option1 and option4 can both
    // store 0.
    val option1 = DropdownValue(
        displayName = "American",
        storageValue = 0
    )
    val option2 = DropdownValue(
        displayName = "Fractional",
        storageValue = 1
    )

    val option3 = DropdownValue(
        displayName = "Ask for approval",
        storageValue = 2
    )
    val option4 = DropdownValue(
        displayName = "Accept higher odds",
        storageValue = 0
    )
    val option5 = DropdownValue(
        displayName = "Accept all odds changes",
        storageValue = 1
    )

    AccountSettingsContent(
        modifier = Modifier,
        onBackPressed = {},
        state = AccountPageSettingsState(
            title = "Test Settings Page",
            settings = listOf(
                ToggleAccountPageSetting(
                    icon = R.drawable.quickbet,
                    label = "Quick Bet",
                    key = "quickBet",
                    value = true,
                    onChange = {
                        System.out.println("Quick Bet is $it")
                    }
                ),
                ToggleAccountPageSetting(
                    icon = R.drawable.quickbet,
                    label = "Quick Bet",
                    key = "quickBet",
                    value = true,
                    onChange = {
                        System.out.println("Quick Bet is $it")
                    }
                ),
                ToggleAccountPageSetting(
                    icon = R.drawable.defaultodds,
                    label = "Blackjack Now",
                    key = "blackjackNow",
                    value = false,
                    onChange = {
                        System.out.println("Blackjack is $it")
                    }
                ),
                DropdownAccountPageSetting(
                    options = listOf(option1, option2),
                    icon = R.drawable.oddstype,
                    label = "Odds Type Preference",
                    key = "OddsKey",
                    value = option2,
                    onChange = {
                        System.out.println("Odds Type changed to $it")
                    }
                ),
                DropdownAccountPageSetting(
                    options = listOf(option3,option4,option5),
                    icon = R.drawable.defaultodds,
                    label = "Default Odds Change Behavior",
                    key = "DefaultOddsKey",
                    value = option3,
                    onChange = {
                        System.out.println("Odds Change Behaviour changed to $it")
                    }
                )
            )
        ),
        onAction = {},
    )
}
