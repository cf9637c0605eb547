/*
 * Shows the house rules screen, a menu of three rule pages, and sends each tap through a view
 * model store so that navigation follows the store's state. The stateful overload builds the view
 * model and reads its state. It turns menu click events into store actions and navigates whenever
 * the selected route becomes non-empty. The stateless overload only renders the top bar and the
 * menu, and reports clicks as events. Both overloads share the same menu list.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.component.APTopAppBarComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.MenuListComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_4
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.HouseRulesPageViewModel
import com.jalvolia.accountplatform.ui.R

@Composable
fun HouseRulesPage(
    pageTitle: String,
    onBackPressed: (() -> Unit)?,
    navToPage: (String) -> Unit
){
    // The factory ignores modelClass and always calls HouseRulesPageViewModel.create().
    // viewModel() reuses a cached instance for the owner, so create runs only when no instance
    // exists yet.
    val model: HouseRulesPageViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast holds because the only type requested here is HouseRulesPageViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HouseRulesPageViewModel.create() as T
        }
    )
    // Recomposes whenever the store emits a new state, which re-keys the effect below when
    // currentRoute changes.
    val state by model.store.stateFlow.collectAsState()
    // Navigate whenever the store selects a new route, then clear the selection
    LaunchedEffect(state.currentRoute) {
        // An empty route means nothing is selected, as on first composition, so no navigation
        // happens.
        if (state.currentRoute.isNotEmpty()) {
            // The route is copied before the reset dispatch, so the value navigated to stays fixed
            // whatever state the reset produces.
            val route = state.currentRoute
            // The effect reruns only when currentRoute changes. Without a change between taps, a
            // second tap on the same item would not fire it again.
            model.store.dispatch(AccountPageAction.ResetSelectedMenuItemAction)
            // The route is first encoded with the SDK's product, app and account page config, then
            // converted to a navigation route.
            navToPage(
                route.convertRouteToNavRoute(
                    route.encodeRouteAsNavigationParam(
                        AccountPageSdk.productInfo,
                        AccountPageSdk.appInfo,
                        AccountPageSdk.accountPageConfig
                    )
                )
            )
        }
    }
    // Passing onEvent instead of navToPage selects the stateless overload. Only
    // OnMenuItemClickEvent becomes an action; any other event is dropped.
    HouseRulesPage(
        pageTitle = pageTitle,
        onEvent = { event ->
            when (event) {
                is AccountPageEvent.OnMenuItemClickEvent -> model.store.dispatch(
                    AccountPageAction.OnMenuItemClickAction(
                        event.navRoute,
                        event.menuItemName
                    )
                )

                else -> {}
            }
        },
        onBackPressed = onBackPressed
    )
}

/**
 * Renders the stateless page with no-op callbacks and no view model or store.
 */
@Composable
private fun HouseRulesPagePreview() {
    AccountPageTheme {
        HouseRulesPage(
            pageTitle = "Account",
            onEvent = {},
            onBackPressed = {}
        )
    }
}

/**
 * Returns a new list on every call, and the list order is the display order: sport rules, general
 * betting rules, then pools gaming conditions. Each item carries a string resource, the caret icon
 * and a web view route.
 */
private fun houseRulesMenuItem(): List<MenuItemModel> {
    val items = mutableListOf<MenuItemModel>()
    items.add(
        MenuItemModel(
            null,
            R.string.sport_rules,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.SportRulesRoute.route
        )
    )
    items.add(
        MenuItemModel(
            null,
            R.string.general_betting_rules,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.GeneralBettingRulesRoute.route
        )
    )
    items.add(
        MenuItemModel(
            null,
            R.string.pools_gaming_conditions,
            null,
            R.drawable.caretright,
            AccountPageWebViewRoute.PoolGamingConditionRoute.route
        )
    )
    return items
}

/**
 * Holds no state; its only output is onEvent.
 */
@Composable
fun HouseRulesPage(
    pageTitle: String,
    onEvent: (AccountPageEvent) -> Unit,
    onBackPressed: (() -> Unit)?
){
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dkColors.objects.apBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            APTopAppBarComponent(
                onBackPressed = { onBackPressed?.invoke() },
                title = pageTitle
            )
            Spacer(modifier = Modifier.padding(padding_dimen_4))
            Box(modifier = Modifier.padding(padding_dimen_16)) {
                // Called during composition, so the menu list is rebuilt on every recomposition.
                // Each tap's route and item name are wrapped into an OnMenuItemClickEvent.
                MenuListComponent(
                    houseRulesMenuItem(),
                    { navRoute: String, menuItemName: String ->
                        onEvent(AccountPageEvent.OnMenuItemClickEvent(navRoute, menuItemName))
                    }
                )
            }
        }
    }

}
