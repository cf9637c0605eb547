/*
 * Builds the financial center screen in Jetpack Compose, where a stateful entry point connects a
 * FinancialCenterPageViewModel store to a stateless layout and to the caller's navigation
 * callback. A menu tap in the layout becomes an OnMenuItemClickEvent, which the entry point
 * dispatches to the store as an OnMenuItemClickAction. When the store's state carries a non-empty
 * navRoute, a LaunchedEffect resets the selection, encodes the route with the SDK's product, app
 * and config data, and passes the result to navToPage. The menu entries come from fixed lists, and
 * a preview renders the layout with no-op callbacks.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.component.APAppBarComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.FinancialCenterPageViewModel
import com.jalvolia.accountplatform.ui.R

@Composable
public fun FinancialCenterPage(
    onBackPressed: (() -> Unit)?,
    navToPage: (String) -> Unit,
) {
    // The custom factory lets viewModel() build the instance through
    // FinancialCenterPageViewModel.create(). viewModel() keeps one instance per
    // ViewModelStoreOwner, so recomposition reuses the same store.
    val viewModel =
        viewModel(
            FinancialCenterPageViewModel::class.java,
            factory =
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The cast is unchecked because T is erased at runtime. It holds here
                        // because this factory is only requested for FinancialCenterPageViewModel.
                        @Suppress("UNCHECKED_CAST")
                        return FinancialCenterPageViewModel.create() as T
                    }
                },
        )
    // Each new value on the store's stateFlow recomposes the page and can restart the navigation
    // effect below.
    val state by viewModel.store.stateFlow.collectAsState()

    // Keying on navRoute restarts this effect only when the route value changes, not on every
    // recomposition.
    LaunchedEffect(state.navRoute) {
        // An empty route means nothing is pending. A rerun after the route is cleared exits here
        // without navigating.
        if (state.navRoute.isEmpty()) return@LaunchedEffect
        // The route is captured before the reset is dispatched, so the value used below does not
        // depend on when the reset reaches state.
        val selectedNavRoute = state.navRoute
        // Resetting before navigating matters if the reset empties navRoute. A later tap on the
        // same item then changes the key again; an unchanged key would not restart the effect.
        viewModel.store.dispatch(
            AccountPageAction.ResetSelectedMenuItemAction,
        )
        // The raw route is first encoded as a navigation parameter from AccountPageSdk's
        // productInfo, appInfo and accountPageConfig, then converted into the destination string
        // for navToPage.
        val targetNavRoute = selectedNavRoute.convertRouteToNavRoute(selectedNavRoute.encodeRouteAsNavigationParam(AccountPageSdk.productInfo, AccountPageSdk.appInfo, AccountPageSdk.accountPageConfig))
        navToPage(targetNavRoute)
    }

    // Only OnMenuItemClickEvent is forwarded to the store; any other AccountPageEvent is ignored
    // here.
    FinancialCenterPage(
        onEvent = { event ->
            if (event is AccountPageEvent.OnMenuItemClickEvent) {
                viewModel.store.dispatch(
                    AccountPageAction.OnMenuItemClickAction(
                        event.navRoute,
                        event.menuItemName,
                    ),
                )
            }
        },
        onBackPressed = onBackPressed,
    )
}

/**
 * Renders the stateless layout twice on a Pixel 5 frame, once in light mode and once with the
 * night UI mode.
 */
@Preview("Light Mode", device = Devices.PIXEL_5)
@Preview("Dark Mode", device = Devices.PIXEL_5, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun FinancialCenterPagePreview() {
    AccountPageTheme {
        FinancialCenterPage(
            onEvent = {},
            onBackPressed = null,
        )
    }
}

/**
 * Stateless layout that sends every menu tap out through onEvent, so it holds no state and can be
 * previewed without a view model.
 */
@Composable
public fun FinancialCenterPage(
    onEvent: (AccountPageEvent) -> Unit,
    onBackPressed: (() -> Unit)?,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = dkColors.objects.apBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When onBackPressed is null, the back action does nothing.
            APAppBarComponent(
                onBackPressed = { onBackPressed?.invoke() },
                title = stringResource(R.string.financial_center),
            )
            Column(
                modifier =
                    Modifier
                        .padding(all = padding_dimen_16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both sections wrap the tapped item's route and name in the same
                // OnMenuItemClickEvent, so the caller cannot tell which section the tap came from.
                SectionComponent(
                    sectionHeading = stringResource(R.string.statements_transactions),
                    menuItems = statementsTransactionsMenuItems(),
                    onNavAction = { navRoute, menuItemName ->
                        onEvent(
                            AccountPageEvent.OnMenuItemClickEvent(
                                navRoute = navRoute,
                                menuItemName = menuItemName,
                            ),
                        )
                    },
                )

                SectionComponent(
                    sectionHeading = stringResource(R.string.tax_center),
                    menuItems = taxCenterMenuItems(),
                    onNavAction = { navRoute, menuItemName ->
                        onEvent(
                            AccountPageEvent.OnMenuItemClickEvent(
                                navRoute = navRoute,
                                menuItemName = menuItemName,
                            ),
                        )
                    },
                )
            }
        }
    }
}

/**
 * Returns a one-item list, built anew on each call. Its route is the StatementsTransactionsRoute
 * web view route.
 */
private fun statementsTransactionsMenuItems(): List<MenuItemModel> =
    listOf(
        MenuItemModel(
            leadingIcon = R.drawable.listdashes,
            textContentId = R.string.statements_transactions,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.StatementsTransactionsRoute.route,
        ),
    )

/**
 * The three tax entries appear in list order. Each one uses a different AccountPageWebViewRoute as
 * its route.
 */
private fun taxCenterMenuItems(): List<MenuItemModel> =
    listOf(
        MenuItemModel(
            leadingIcon = R.drawable.filetext,
            textContentId = R.string.download_tax_documents,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.DownloadTaxDocumentsRoute.route,
        ),
        MenuItemModel(
            leadingIcon = R.drawable.userfocus,
            textContentId = R.string.verify_government_id,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.VerifyGovernmentIdRoute.route,
        ),
        MenuItemModel(
            leadingIcon = R.drawable.pencilsimpleline,
            textContentId = R.string.fill_out_w9,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.FillOutW9Route.route,
        ),
    )
