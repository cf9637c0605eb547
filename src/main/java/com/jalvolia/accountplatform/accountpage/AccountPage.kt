/*
 * Renders the account page and its root content for a view model whose store state drives both.
 * AccountPage collects the store state, turns body events into either the logout confirmation or
 * the event handler, and forwards a stored menu route to the host's onClick before dispatching the
 * reset action. The body's scroll position sets the header's collapse progress. RootPageContent
 * reads the same kind of view model for session time, geolocation and the responsible gaming
 * switch, and turns menu clicks into OnMenuItemClickEvent, which travels back up through onEvent.
 */
package com.jalvolia.accountplatform.accountpage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.di.injectedViewModel
import com.jalvolia.accountplatform.accountpage.domain.model.AccountInfo
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.component.APFooterComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.APGeolocationView
import com.jalvolia.accountplatform.accountpage.presentation.component.APLoaderDialog
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageAuthenticationButton
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageHeaderView
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageSessionTimeView
import com.jalvolia.accountplatform.accountpage.presentation.component.LogoutDialog
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionInfoComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.accountpage.presentation.section.AboutMenuSection
import com.jalvolia.accountplatform.accountpage.presentation.section.BalancesSection
import com.jalvolia.accountplatform.accountpage.presentation.section.GeneralMenuSection
import com.jalvolia.accountplatform.accountpage.presentation.section.HelpCenterSection
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel
import com.jalvolia.accountplatform.core.local.localFinancialManager
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.presentation.widget.ResponsibleGamingWidget
import com.jalvolia.accountplatform.ui.R

/**
 * The account page: a collapsing header over the page body, the logout confirmation and the
 * logging-out loader. A menu click stored in the page state is handed to [onClick] once, then
 * cleared.
 */
@Composable
internal fun AccountPage(
    onClick: (String) -> Unit,
    onBack: () -> Unit,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRewardsClick: () -> Unit,
    financialManager: APFinancialManager,
    appSettingsTitle: String,
    accountPageComponent: List<AccountPageComponent>?,
) {
    val viewModel: AccountPageViewModel = injectedViewModel { AccountPageViewModel.create() }
    // State is collected with the lifecycle, so updates stop while the screen is below STARTED and
    // the last value is kept.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    var showLogoutDialog by remember { mutableStateOf(false) }
    // Keyed on the view model only, so the handler keeps the callbacks it was built with until the
    // view model instance changes.
    val eventHandler = remember(viewModel) {
        AccountPageEventHandler(onRewardsClick, viewModel, onLogoutClick, onLoginClick)
    }
    val onEvent: (AccountPageEvent) -> Unit = { event ->
        // Logout asks for confirmation first; the confirmed click goes through the handler.
        if (event is AccountPageEvent.Logout) showLogoutDialog = true else eventHandler(event)
    }
    // The same remembered callback serves the system back gesture and the header's back button.
    val backHandler = remember(viewModel) { AccountPageBackHandler(onBack, viewModel) }
    val scrollState = rememberScrollState()

    // Keyed on the route, so the effect reruns each time the route changes, including when it is
    // reset; the emptiness check skips that reset value.
    LaunchedEffect(state.selectedNavRoute) {
        if (state.selectedNavRoute.isNotEmpty()) {
            // The stored route is encoded with the SDK's product info, app info and account page
            // config, converted to a navigation route, and only then given to the host.
            onClick(state.selectedNavRoute.convertRouteToNavRoute(state.selectedNavRoute.encodeRouteAsNavigationParam(AccountPageSdk.productInfo, AccountPageSdk.appInfo, AccountPageSdk.accountPageConfig)))
            // Clearing after the hand-off stops the same click from being delivered again when the
            // effect restarts.
            viewModel.store.dispatch(AccountPageAction.ResetSelectedMenuItemAction)
        }
    }

    // Registered before the header, this intercepts system back while the page is composed.
    BackHandler(onBack = backHandler)

    // Progress 1 is the expanded header at the top of the page, 0 the compact bar.
    val progress = if (scrollState.maxValue in 1 until Int.MAX_VALUE) {
        // For example, maxValue 800 and value 200 give 1 - 0.25 = 0.75. A maxValue of 0 (content
        // fits) or Int.MAX_VALUE falls to the else branch.
        1f - scrollState.value.toFloat() / scrollState.maxValue
    } else {
        1f
    }
    // AccountPageBody returns a composable that is invoked at once inside rootContent; a null
    // component list becomes empty.
    AccountPageHeaderView(
        rootContent = { AccountPageBody(
            scrollState,
            state,
            onEvent,
            financialManager,
            appSettingsTitle,
            accountPageComponent.orEmpty(),
        )() },
        accountInfo = AccountInfo(
            isLoggedIn = state.isAccountLoggedIn,
            userName = state.userInfo.displayName,
            avatarUrl = state.userInfo.avatarUrl,
        ),
        progress = progress,
        onBackPressed = backHandler,
    )

    if (showLogoutDialog) {
        // The confirmed logout goes straight to the handler, not through onEvent, so it does not
        // reopen the dialog.
        LogoutDialog(
            onLogout = {
                showLogoutDialog = false
                eventHandler(AccountPageEvent.Logout)
            },
            onDismiss = { showLogoutDialog = false },
        ) {
            Text(
                text = stringResource(R.string.confirm_logout),
                color = dkColors.text.default,
            )
        }
    }

    // Always composed; only its visibility follows isLoggingOut, so the loader shows for the whole
    // logout.
    APLoaderDialog(
        message = stringResource(R.string.logging_out),
        visibility = state.isLoggingOut,
    )
}

/**
 * The sections of the account page in order: balances (logged in), session time and location,
 * the menus, the host's own components, responsible gaming, the login or logout button and the
 * version footer.
 */
@Composable
internal fun RootPageContent(
    isLoggedIn: Boolean,
    onEvent: (AccountPageEvent) -> Unit,
    financialManager: APFinancialManager,
    appSettingsTitle: String,
    accountPageComponent: List<AccountPageComponent>,
) {
    // The same view model instance as the page's, for the fields the body does not pass in.
    val viewModel: AccountPageViewModel = injectedViewModel { AccountPageViewModel.create() }
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Each menu section reports a route and a display name; both become one OnMenuItemClickEvent
    // passed up to AccountPage.
    val onNavAction: (String, String) -> Unit = { route, name ->
        onEvent(AccountPageEvent.OnMenuItemClickEvent(navRoute = route, menuItemName = name))
    }

    // Every section below can read financialManager through localFinancialManager without it being
    // passed as a parameter.
    CompositionLocalProvider(localFinancialManager provides financialManager) {
        if (isLoggedIn) {
            // Balance clicks without a path are dropped, and a missing url becomes an empty menu
            // item name.
            BalancesSection(
                onNavAction = { path, url -> if (path != null) onNavAction(path, url.orEmpty()) },
                onEvent = onEvent,
            )
            AccountPageSessionTimeView(state = state.sessionTimeState)
        }
        // Geolocation is shown whether or not the user is logged in.
        APGeolocationView(geolocation = state.geolocation, onEvent = onEvent)
        if (isLoggedIn) {
            // The general menu appears only when logged in; help centre and about appear in both
            // states.
            GeneralMenuSection(
                generalSectionTitle = stringResource(R.string.general),
                appSettingsTitle = appSettingsTitle,
                onNavAction = onNavAction,
            )
        }
        HelpCenterSection(title = stringResource(R.string.help_center), onNavAction = onNavAction)
        // Unlike the other menus, the about section gets the login flag itself.
        AboutMenuSection(
            aboutSectionTitle = stringResource(R.string.about),
            isLoggedIn = isLoggedIn,
            onNavAction = onNavAction,
        )
        // Host components are drawn in list order, between the built-in menus and responsible
        // gaming.
        accountPageComponent.forEach { component -> component.Content() }

        Spacer(modifier = Modifier.height(padding_dimen_16))
        // With RG everywhere on, the responsible-gaming widget of the native menu flow stands
        // here; otherwise the page's own info row, which opens the responsible gaming page.
        if (state.isRgEverywhereEnabled) {
            ResponsibleGamingWidget(
                isDarkTheme = !dkColors.isLight,
                flowType = FlowType.NATIVE_MENU.value,
            )
        } else {
            // The name is read here, in composable scope, because the onClick lambda below cannot
            // call stringResource.
            val rgName = stringResource(R.string.responsible_gaming)
            // The click builds the web view route as the web view path, a slash, then the
            // responsible gaming route, and sends it with the localised section name.
            SectionInfoComponent(
                infoText = stringResource(R.string.default_gambling_info),
                boldText = stringResource(R.string.default_helpline_number),
                onClick = {
                    onNavAction(
                        "${AccountPageRoute.ACCOUNT_PAGE_WEB_VIEW_PATH}/${AccountPageWebViewRoute.ResponsibleGamingRoute.route}",
                        rgName,
                    )
                },
            )
        }

        Spacer(modifier = Modifier.height(padding_dimen_16))
        // A logged-in click sends Logout, which AccountPage turns into the confirmation dialog; a
        // logged-out click sends Login. Logged in gives an outlined brand-colored button, logged
        // out a filled brand button.
        AccountPageAuthenticationButton(
            onClick = { onEvent(if (isLoggedIn) AccountPageEvent.Logout else AccountPageEvent.Login) },
            buttonText = stringResource(if (isLoggedIn) R.string.log_out else R.string.log_in),
            buttonContainerColor = if (isLoggedIn) dkColors.objects.apBackground else dkColors.objects.apBrandColor,
            buttonContentColor = if (isLoggedIn) dkColors.objects.apBrandColor else dkColors.text.button,
            buttonBorder = if (isLoggedIn) BorderStroke(1.dp, dkColors.objects.apBrandColor) else null,
        )

        Spacer(modifier = Modifier.height(padding_dimen_16))
        // The version shown is the host app's, read from AccountPageSdk.appInfo.
        APFooterComponent(
            componentTitle = stringResource(R.string.version),
            componentColor = dkColors.text.default,
            componentData = AccountPageSdk.appInfo.version,
        )
        // The location row appears only when the geolocation state and its location are both
        // non-null.
        state.geolocation?.location?.let { location ->
            APFooterComponent(
                componentTitle = stringResource(R.string.location),
                componentColor = dkColors.text.default,
                componentData = location,
            )
        }
    }
}
