/*
 * Builds the casino app's Compose navigation host inside a modal bottom sheet layout and registers
 * the casino, common, mobile base, dev settings and config override routes in one graph. The start
 * destination comes from startup state, so the first launch splash is shown until its task
 * completes. While composed, the host hands its nav controller to the NavigationViewModel. It also
 * runs effects for user identity changes, returning from the background, the minimum app version
 * check and incoming deeplinks. Deeplink patterns are built from the brand config's deeplink
 * format and host.
 */
package com.jalvolia.casino.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.casino.R
import com.jalvolia.casino.ui.screens.firstlaunch.FirstLaunchSplashScreen
import com.jalvolia.casino.util.PokerHandHistoryHandler
import com.jalvolia.gaming.common.navigation.GamingScreen
import com.jalvolia.gaming.common.navigation.casinoConfigOverrideGraph
import com.jalvolia.gaming.common.navigation.commonNavRoutes
import com.jalvolia.gaming.common.navigation.rememberGamingBottomSheetNavigator
import com.jalvolia.gaming.common.navigation.rememberGamingNavHostController
import com.jalvolia.gaming.common.screens.CommonScreen
import com.jalvolia.gaming.common.screens.DevSettings
import com.jalvolia.gaming.common.screens.GamingAppBarScreen
import com.jalvolia.marketingplatformsdk.notification.presentation.event.NavigationEvent
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.GeoErrorSheet
import com.jalvolia.mobilebase.common.notification.AppNotificationPage
import com.jalvolia.mobilebase.common.startup.StartupState
import com.jalvolia.mobilebase.common.startup.StartupTaskStatus
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.navigation.DevSettingsNavGraph
import com.jalvolia.mobilebase.common.ui.navigation.devSettingsNavGraph
import com.jalvolia.mobilebase.common.ui.navigation.mobileBaseNavGraph
import com.jalvolia.mobilebase.common.ui.pushnotificationprimer.PushNotificationPrimerCheck
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.navigation.DeeplinkPatterns
import com.jalvolia.mobilebase.navigation.DeeplinkPatterns.asNavDeepLink
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.navigation.withObservableEffect
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import com.jalvolia.onedk.redux.map
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.jalvolia.casino.examples.CasinoExamplesScreen
import com.jalvolia.mobilebase.examples.MobileBaseExamples
import com.jalvolia.casino.minapp.viewmodel.MinAppViewModel
import com.jalvolia.mobilebase.common.minapp.ui.MinAppChecker
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.testviews.jumbocarousel.JumboCarouselGameCellExampleScreen
import com.jalvolia.casino.ui.screens.devsettings.CasinoDevSettingsScreen
import com.jalvolia.gaming.common.ui.UserDataDevSettingsScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Entry composable for all casino navigation; the four view models default to Hilt instances, and
 * the brand and feature flag providers must be supplied by the caller.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun CasinoNavHost(
    intent: Intent? = null,
    backgroundedProvider: BackgroundedProvider? = null,
    startingRoute: String = MobileBaseScreen.ApplicationLobby.route,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
    startupViewModel: StartupViewModel = hiltViewModel(),
    brandConfigProvider: BrandConfigProvider,
    featureFlagProvider: FeatureFlagProvider
) {
    // Composition-bound scope used both to launch navigation from the identity callback and to map
    // the startup state flow below.
    val scope = rememberCoroutineScope()
    val bottomSheetNavigator = rememberGamingBottomSheetNavigator()
    // The controller is created for the startup environment and then wrapped with
    // withObservableEffect before anything else uses it.
    val navController = (
        rememberGamingNavHostController(startupViewModel.environment)
    ).withObservableEffect()
    // The bottom sheet navigator is added to the controller's provider so sheet destinations can
    // be shown by the ModalBottomSheetLayout below, which is given the same navigator.
    navController.navigatorProvider.addNavigator(bottomSheetNavigator)
    val appConfigState by appConfigViewModel.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Until the first launch splash has completed, start on the splash screen instead
    val startupStateFlow = startupViewModel.startupStateFlow()
    // Remembered per startingRoute; for example, a showFDLP status of Completed gives
    // startingRoute (the lobby by default), and any other status gives the splash route.
    val startingDestinationMapper = remember(startingRoute) {
        { it: StartupState ->
            if (it.showFDLP == StartupTaskStatus.Completed) {
                startingRoute
            } else {
                CasinoScreen.FirstLaunchSplashScreen.route
            }
        }
    }
    // The startup flow is mapped, in scope, to a flow of route strings and collected as state, so
    // the destination handed to NavHost follows startup progress.
    val startingDestination by remember(startupStateFlow, startingDestinationMapper) {
        startupStateFlow.map(scope, startingDestinationMapper)
    }.collectAsStateWithLifecycle()

    // Registers this controller for the lifetime of the composition. On dispose it is cleared only
    // if the view model still holds this same controller, compared by hash code, so a newer host
    // that has already registered is not wiped; a null holder maps to 0.
    DisposableEffect(navController) {
        navigationViewModel.setNavHostController(navController)
        onDispose {
            val previousNavHostController = navigationViewModel.stateFlow.value.navController
            if (navController.hashCode() == (previousNavHostController?.hashCode() ?: 0)) {
                navigationViewModel.setNavHostController(null)
            }
        }
    }

    // Keyed on Unit, so this runs once each time the host enters composition.
    LaunchedEffect(Unit) {
        // A non-null identity opens the push notification primer, while a null identity does
        // nothing; navigate is called from a coroutine in scope.
        authenticationViewModel.executeOnUserIdentityChanges {
            it?.let {
                scope.launch {
                    navigationViewModel.navigate(MobileBaseScreen.PushNotificationPrimer.route)
                }
            }
        }

        // collectLatest suspends this coroutine while the flow is active, which is why the
        // identity callback is registered before it. Trace: a true emission sets the flag to true;
        // the next false emission sees the flag, starts the default-to-login flow, and then resets
        // the flag to false.
        backgroundedProvider?.also { provider ->
            provider.isBackgrounded.also { flow ->
                flow.collectLatest { isBackgrounded ->
                    if (!isBackgrounded && provider.isAppBroughtFromBackground) {
                        AuthLauncher.initiateDefaultToLogin(context)
                    }
                    provider.isAppBroughtFromBackground = isBackgrounded
                }
            }
        }
    }

    // Reruns whenever the minApp info changes, and navigates only once loading has finished and
    // isMinApp is set.
    LaunchedEffect(appConfigState.appInfo.minApp) {
        if (appConfigState.appInfo.minApp.isMinApp && !appConfigState.appInfo.minApp.isLoading) {
            navigationViewModel.navigate("min-app")
        }
    }

    // Keyed on the intent. Only URIs that the graph cannot match itself are passed to the view
    // model; matched URIs are left untouched here.
    LaunchedEffect(intent) {
        if (intent?.data != null && !navController.graph.hasDeepLink(intent.data!!)) {
            navigationViewModel.handleDeeplink(intent)
            // Clearing the data stops the same Intent object from being handled a second time if
            // this effect runs again with it.
            intent.data = null // clear the deeplink
        }
    }

    // The transparent sheet background leaves the sheet's look to whatever each sheet destination
    // draws.
    ModalBottomSheetLayout(
        bottomSheetNavigator,
        Modifier.fillMaxSize(),
        sheetBackgroundColor = Color.Transparent
    ) {
        NavHost(navController, startingDestination) {
            casinoNavRoutes(brandConfigProvider.deeplinkFormat, navController)
            commonNavRoutes(brandConfigProvider.deeplinkFormat, brandConfigProvider.deeplinkHost, navController)
            val deeplinkFormat = brandConfigProvider.deeplinkFormat
            val deeplinkHost = brandConfigProvider.urlDeeplinkHost
            // The title comes from a string resource, so it is resolved with the current context.
            val accountPageSettings = casinoAccountPageSettings(context)
            // Unlike the other registrations, this graph is given urlDeeplinkHost rather than
            // deeplinkHost as its host.
            mobileBaseNavGraph(
                navController = navController,
                navManager = navigationViewModel,
                accountPageSetting = accountPageSettings,
                appName = "Casino",
                scheme = deeplinkFormat,
                host = deeplinkHost,
                onLogoutClick = { authenticationViewModel.logOut() },
                onAccountPageLink = { PokerHandHistoryHandler.shouldDisableHeader(it) }
            )
            // The lobby, home page, leaderboards and rewards pattern lists are concatenated, so
            // all four kinds of link land on AppLobby, which receives the back stack entry.
            composable(
                route = MobileBaseScreen.ApplicationLobby.route,
                deepLinks = MobileBaseScreen.ApplicationLobby.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat) +
                        CasinoScreen.HomePage.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat) +
                        CasinoScreen.LeaderBoards.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat) +
                        CasinoScreen.Rewards.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat),
            ) {
                AppLobby(it, brandConfigProvider)
            }
            composable(
                route = MobileBaseScreen.PushNotificationPrimer.route,
                deepLinks = listOf(DeeplinkPatterns.createDeeplinkString(brandConfigProvider.deeplinkFormat, brandConfigProvider.deeplinkHost, MobileBaseScreen.PushNotificationPrimer.route).asNavDeepLink())
            ) {
                // When the primer finishes, the host navigates up first and then reports
                // completion to the startup view model.
                PushNotificationPrimerCheck(R.drawable.push_notification_primer) {
                    navController.navigateUp()
                    startupViewModel.notificationComplete()
                }
            }

            composable(
                CasinoScreen.Examples.route,
                arguments = listOf(navArgument("selectedTab") {
                    // When the route or link has no selectedTab, it defaults to 0.
                    type = NavType.IntType
                    defaultValue = 0
                }),
                deepLinks = listOf(
                    (
                        CasinoScreen.Examples.getDeepLinkUriPattern(
                            brandConfigProvider.deeplinkFormat,
                            brandConfigProvider.deeplinkHost
                        )
                    ).asNavDeepLink()
                )
            ) {
                CasinoExamplesScreen()
            }

            composable(CasinoScreen.JumboCarouselGameCellDemo.route) {
                JumboCarouselGameCellExampleScreen()
            }

            // Each entry pairs a display title with a route and the composable shown there, and
            // the whole list is registered by devSettingsNavGraph.
            val devSettings = listOf(
                DevSettingsNavGraph(
                    "User Login Data",
                    GamingScreen.UserDataDevSettings.route
                ) { UserDataDevSettingsScreen() },
                DevSettingsNavGraph(
                    "Gaming Developer Settings",
                    GamingScreen.DeveloperSettings.route
                ) { DevSettings(navController) },
                DevSettingsNavGraph(
                    "Casino Developer Settings",
                    CasinoScreen.DeveloperSettings.route
                ) { CasinoDevSettingsScreen() },
                DevSettingsNavGraph(
                    "Examples",
                    MobileBaseScreen.Examples.route
                ) { MobileBaseExamples() }
            )
            devSettingsNavGraph(devSettings)

            // After a config override, the host returns to the lobby with popUpTo(0), which clears
            // the whole back stack so that back cannot return to screens built under the old
            // config.
            casinoConfigOverrideGraph(brandConfigProvider.deeplinkFormat) {
                navController.navigate(MobileBaseScreen.ApplicationLobby.route) {
                    popUpTo(0)
                }
            }

            // app_name defaults to an empty string; if the entry has no arguments bundle at all,
            // orEmpty below still yields an empty string.
            composable(
                GamingScreen.CommonScreen.route,
                deepLinks = GamingScreen.CommonScreen.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat),
                arguments = listOf(
                    navArgument("app_name") { type = NavType.StringType; defaultValue = "" }
                )
            ) { backStackEntry ->
                val argument = backStackEntry.arguments?.getString("app_name")
                GamingAppBarScreen(
                    AppBarBuilder.primary("Common Screen")
                        .onBackPressed {
                            // With no previous entry, for example when the screen was opened
                            // directly from a deeplink, back goes to the home page instead of
                            // popping an empty stack.
                            if (navController.previousBackStackEntry == null){
                                navController.navigate(CasinoScreen.HomePage.route)
                            } else {
                                navController.popBackStack()
                            }
                        }
                ) {
                    CommonScreen(argument.orEmpty())
                }
            }

            // Whether the holiday variant of the splash is used is read from the feature flag each
            // time this destination composes.
            composable(CasinoScreen.FirstLaunchSplashScreen.route) {
                FirstLaunchSplashScreen(
                    isHolidaySplashEnabled = featureFlagProvider.isEnabled(
                        FeatureFlagProvider.FeatureFlag.CAS_AltHolidaySplash_Enabled
                    )
                )
            }

            // Reached from the min-app effect above: the check runs again here and, when an upgrade
            // is required, the manager opens the forced-upgrade screen.
            composable("min-app") {
                MinAppChecker(minAppViewModel = hiltViewModel<MinAppViewModel>(), source = "min-app")
            }

            composable(MobileBaseScreen.NotificationPage.route) {
                // The product name comes from the app config. OnBack pops the stack, Promotions
                // opens a rewards link built from the brand's deeplink format, and OnDeeplink
                // forwards the event's redirect link.
                AppNotificationPage(getApplicationName(appConfigViewModel).mpProduct) { event ->
                    when (event) {
                        NavigationEvent.OnBack -> navController.popBackStack()
                        NavigationEvent.Promotions -> navigationViewModel.navigateToDeepLink("${brandConfigProvider.deeplinkFormat}://sb/rewards")
                        is NavigationEvent.OnDeeplink -> navigationViewModel.navigateToDeepLink(event.mobileRedirectLink)
                    }
                }
            }
        }
        // Placed after the NavHost inside the same layout, so the geo error sheet draws over any
        // destination.
        GeoErrorSheet()
    }
}

/**
 * Builds the account page setting with the localized casino settings title and an empty list of
 * extra entries.
 */
private fun casinoAccountPageSettings(context: Context): AccountPageSetting {
    return AccountPageSetting(context.getString(R.string.casino_settings), emptyList())
}
