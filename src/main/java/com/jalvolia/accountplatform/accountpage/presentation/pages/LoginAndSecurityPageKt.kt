/*
 * Renders the Login & Security settings screen in Jetpack Compose and links it to a view model
 * that holds a store. The stateful LoginAndSecurityPage collects the store's state, dispatches
 * OnViewLoad once, and turns each UI event into a store action. The stateless overload draws the
 * app bar and a scrolling card of three menu rows, and it sends toggles and clicks upward as
 * LoginAndSecurityEvent values. When the state holds a non-empty currentRoute, the page resets the
 * store's selection, builds a navigation route from SDK-wide data and passes it to navToPage.
 */
package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemSwitchOptions
import com.jalvolia.accountplatform.accountpage.presentation.action.LoginAndSecurityAction
import com.jalvolia.accountplatform.accountpage.presentation.component.APAppBarComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.MenuItemComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.LoginAndSecurityEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.accountpage.presentation.state.LoginAndSecurityState
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LoginAndSecurityPageViewModel
import com.jalvolia.accountplatform.ui.R

/**
 * Builds the bordered card of menu rows. The two switch rows pass each new switch value to their
 * callbacks, and the third row passes a (route, name) pair on click. The biometric row takes
 * switchStatus from isBiometricsSwitchShown and its starting position from isBiometricsEnabled.
 * The default-to-login row leaves switchStatus at its default.
 */
@Composable
private fun LoginAndSecurityComponents(
    logInAndSecurityState: LoginAndSecurityState,
    onBiometricSignInToggledAction: (Boolean) -> Unit,
    onDefaultToLogInOnAppStartToggledAction: (Boolean) -> Unit,
    onLoginAndSecurityPreferencesMenuClicked: (String, String) -> Unit
) {
    // Clip and border use the same RoundedCornerShape, so the row content is cut to the same
    // corners that the border outlines.
    Column(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(corner_shape_dimen_16))
            .border(
                sizing_dimen_1,
                color = dkColors.objects.apMenuItemBorderContrast,
                shape = RoundedCornerShape(corner_shape_dimen_16),
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Biometric Sign In
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = R.drawable.userfocus,
                textContentId = R.string.biometric_sign_in,
                trailingIcon = R.drawable.caretright,
                route = "",
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = true,
                switchStatus = logInAndSecurityState.isBiometricsSwitchShown,
                onSwitchToggled = { isEnabled -> onBiometricSignInToggledAction(isEnabled) },
                isSwitchInitiallyToggled = logInAndSecurityState.isBiometricsEnabled,
            ),
        )

        // Dividers reuse the border's colour and thickness, so the rows look like cells inside one
        // outlined card.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = sizing_dimen_1,
            color = dkColors.objects.apMenuItemBorderContrast,
        )

        // Default to Log In
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = R.drawable.usercircle,
                textContentId = R.string.default_to_login,
                trailingIcon = R.drawable.caretright,
                route = "",
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = true,
                onSwitchToggled = { isEnabled -> onDefaultToLogInOnAppStartToggledAction(isEnabled) },
                isSwitchInitiallyToggled = logInAndSecurityState.isDefaultToLoginEnabled,
            )
        )

        // The next row is the only one with a non-empty route and an onClickListener. Its switch
        // is hidden and its toggle callback does nothing, so clicking it is its only output.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = sizing_dimen_1,
            color = dkColors.objects.apMenuItemBorderContrast,
        )

        // Login & Security Preferences
        MenuItemComponent(
            menuItemOption = MenuItemModel(
                leadingIcon = R.drawable.lock,
                textContentId = R.string.login_security_preferences,
                trailingIcon = R.drawable.caretright,
                route = AccountPageWebViewRoute.LoginAndSecurityPreferences.route,
                onClickListener = onLoginAndSecurityPreferencesMenuClicked,
            ),
            menuItemSwitchOptions = MenuItemSwitchOptions(
                displaySwitch = false,
                onSwitchToggled = { },
                isSwitchInitiallyToggled = false,
            ),
        )
    }
}

/**
 * Login & Security
 */
@Composable()
fun LoginAndSecurityPage(
    // Built through the view model's companion factory
    loginAndSecurityPageViewModel: LoginAndSecurityPageViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a LoginAndSecurityPageViewModel.
            // The cast holds because viewModel infers T from this parameter's declared type.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LoginAndSecurityPageViewModel.create() as T
            }
        }
    ),
    onBackPressed: (() -> Unit)? = null,
    navToPage: (String) -> Unit,
) {
    // Delegated state, so this composable recomposes each time the store's stateFlow emits a new
    // state.
    val loginAndSecurityState: LoginAndSecurityState by loginAndSecurityPageViewModel.store.stateFlow.collectAsState()

    // Keyed on currentRoute, so the effect restarts only when the route value changes, not on
    // every recomposition.
    LaunchedEffect(key1 = loginAndSecurityState.currentRoute) {
        // An empty route means no menu item is selected, so nothing is navigated.
        if (loginAndSecurityState.currentRoute.isEmpty()) return@LaunchedEffect
        // Copied into a local before the dispatch below, so the later steps use the route that
        // started this effect, whatever the reset does to the state.
        val currentRoute = loginAndSecurityState.currentRoute
        // The selection is reset before navigating, so the store no longer holds the chosen route
        // once navToPage runs.
        loginAndSecurityPageViewModel.store.dispatch(LoginAndSecurityAction.ResetSelectedMenuItemAction)

        // The route is first encoded with the SDK's product info, app info and page config, and
        // then that encoded parameter is turned into a navigation route string.
        val navRoute = currentRoute.convertRouteToNavRoute(
            encodedRouteParam = currentRoute.encodeRouteAsNavigationParam(
                product = AccountPageSdk.productInfo,
                appInfo = AccountPageSdk.appInfo,
                accountPageConfig = AccountPageSdk.accountPageConfig,
            )
        )

        // The caller does the actual navigation. This page only supplies the final route string.
        navToPage(navRoute)
    }

    // A Unit key runs this effect once when the page enters composition, so recompositions do not
    // send OnViewLoad again.
    LaunchedEffect(Unit) {
        loginAndSecurityPageViewModel.store.dispatch(LoginAndSecurityAction.OnViewLoad)
    }

    // Calls the stateless overload with a single event sink. Each of the three event types maps to
    // exactly one store action.
    LoginAndSecurityPage(
        loginAndSecurityState,
        { event ->
            when (event) {
                is LoginAndSecurityEvent.LoginSecurityMenuItemClickEvent -> {
                    // A menu click carries its route and item name, in the same order, into the
                    // store. The store's state change then triggers the route effect above.
                    loginAndSecurityPageViewModel.store.dispatch(
                        LoginAndSecurityAction.OnMenuItemClickAction(
                            event.navRoute,
                            event.menuItemName,
                        )
                    )
                }

                is LoginAndSecurityEvent.OnBiometricSignInToggledEvent -> {
                    // The biometric switch value is forwarded as is. This page does not check it
                    // or persist it.
                    loginAndSecurityPageViewModel.store.dispatch(
                        LoginAndSecurityAction.OnBiometricSignInToggledAction(
                            isBiometricsEnabled = event.isBiometricsEnabled,
                        )
                    )
                }

                is LoginAndSecurityEvent.OnDefaultToLoginToggledEvent -> {
                    // The default-to-login switch value is forwarded to the store in the same way.
                    loginAndSecurityPageViewModel.store.dispatch(
                        LoginAndSecurityAction.OnDefaultToLoginToggledAction(
                            isDefaultToLoginEnabled = event.isDefaultToLoginEnabled,
                        )
                    )
                }
            }
        },
        onBackPressed,
    )
}


/**
 * The preview wraps an empty body in the theme, so it shows no page content.
 */
@Preview
@Composable
private fun LoginAndSecurityPage_Preview() {
    AccountPageTheme {
    }
}

/**
 * Stateless version of the page. It draws only from the given state and reports every interaction
 * through onEvent, so it can be driven without a view model.
 */
@Composable
fun LoginAndSecurityPage(
    loginAndSecurityState: LoginAndSecurityState,
    onEvent: (LoginAndSecurityEvent) -> Unit,
    onBackPressed: (() -> Unit)?,
) {
    // The Box fills the screen and paints the background behind both the app bar and the scrolling
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = dkColors.objects.apBackground),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onBackPressed may be null. The wrapper lambda makes a back tap do nothing in that
            // case instead of failing.
            APAppBarComponent(onBackPressed = { onBackPressed?.invoke() }, title = stringResource(com.jalvolia.accountplatform.ui.R.string.log_in_security))
            // Only this inner column scrolls, so the app bar above it stays fixed while the menu
            // card moves.
            Column(
                modifier = Modifier
                    .padding(padding_dimen_16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Converts the card's three plain callbacks into typed events. A menu click's
                // (route, name) pair becomes LoginSecurityMenuItemClickEvent with the fields in
                // the same order.
                LoginAndSecurityComponents(
                    logInAndSecurityState = loginAndSecurityState,
                    onBiometricSignInToggledAction = { isEnabled ->
                        onEvent(LoginAndSecurityEvent.OnBiometricSignInToggledEvent(isEnabled))
                    },
                    onDefaultToLogInOnAppStartToggledAction = { isEnabled ->
                        onEvent(LoginAndSecurityEvent.OnDefaultToLoginToggledEvent(isEnabled))
                    },
                    onLoginAndSecurityPreferencesMenuClicked = { navRoute, menuItemName ->
                        onEvent(
                            LoginAndSecurityEvent.LoginSecurityMenuItemClickEvent(
                                navRoute = navRoute,
                                menuItemName = menuItemName,
                            )
                        )
                    }
                )
            }
        }
    }
}
