/*
 * Builds the casino lobby screen: a scaffold with a bottom tab bar, an optional top app bar, a
 * nested NavHost for the lobby graph, a geolocation loader and deep-link handling. View model
 * state is turned into Compose state, and most of it is collected with lifecycle awareness. The
 * saveable selected tab and tab title are shared by three parts: the back-stack listener, the tab
 * click handler and the top bar configuration. On first composition it registers deferred deposit
 * and settle actions with the startup view model. Deep links arriving on the outer back-stack
 * entry are handled once, because their arguments are cleared afterwards.
 */
package com.jalvolia.casino.navigation

import android.content.Intent
import android.view.MotionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import com.jalvolia.app.theme.dkColors
import com.jalvolia.casino.core.viewmodels.CasinoScreenTrackViewModel
import com.jalvolia.casino.minapp.viewmodel.MinAppViewModel
import com.jalvolia.casino.viewmodel.lobby.BottomNavViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardViewModel
import com.jalvolia.gaming.common.model.BottomNavItemMods
import com.jalvolia.gaming.common.navigation.bottomnav.BottomNavigation
import com.jalvolia.gaming.common.navigation.rememberGamingNavHostController
import com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.components.LocalIsAuthLauncherRunning
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorLoaderState
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.GeoLoader
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.startup.StartupTaskStatus
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsFloatingActionButton
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem
import com.jalvolia.mobilebase.common.ui.navigation.top.OneDkTitleViewMode
import com.jalvolia.mobilebase.common.ui.navigation.top.OneDkTopAppBar
import com.jalvolia.mobilebase.common.utils.applicationFlow
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.utils.switchToSavedBottomTab
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.onedk.redux.map
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.core.theme.Yellow700
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Entry composable for the lobby, taking the outer back-stack entry (for deep-link arguments) and
 * the brand config used for deep-link formats and tab handling.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AppLobby(
    navBackStackEntry: NavBackStackEntry,
    brandConfigProvider: BrandConfigProvider,
    minAppViewModel: MinAppViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val appLobbyNavController = rememberGamingNavHostController()
    val bottomNavViewModel = hiltViewModel<BottomNavViewModel>()
    val leaderboardViewModel = hiltViewModel<LeaderboardViewModel>()
    val productConfigViewModel = hiltViewModel<ProductConfigViewModel>()
    val appConfigViewModel = hiltViewModel<AppConfigViewModel>()
    val navigationViewModel = hiltViewModel<NavigationViewModel>()
    val startupViewModel = hiltViewModel<StartupViewModel>()
    val geoManagerViewModel = hiltViewModel<GeoManagerViewModel>()
    val geoErrorViewModel = hiltViewModel<GeoErrorViewModel>()
    val financialPlatformAppViewModel = hiltViewModel<FinancialPlatformAppViewModel>()
    // Unlike the hiltViewModel calls above, this view model is scoped to the owner unwrapped from
    // the context rather than to this navigation entry, so its state can outlive the lobby
    // destination.
    val casinoLobbyViewModel = viewModel<CasinoLobbyViewModel>(LocalContext.current.unwrap())
    // Plain collectAsState, not lifecycle-aware, and read once per composition; the resulting
    // application is passed to the top bar config and the nav graph.
    val application = appConfigViewModel.applicationFlow.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val screenTrackViewModel = viewModel<CasinoScreenTrackViewModel>(LocalContext.current.unwrap())

    // Keyed on the nav controller, so screen tracking starts once and restarts only if a different
    // controller instance is remembered.
    LaunchedEffect(appLobbyNavController) {
        screenTrackViewModel.observeScreenEvents("LobbyNav", appLobbyNavController)
    }

    // Remembered per view model so the mapped flow is built once instead of on every
    // recomposition.
    val showOneDKHeader by remember(leaderboardViewModel) {
        leaderboardViewModel.store.stateFlow.map(coroutineScope) { it.showOneDKHeader }
    }.collectAsStateWithLifecycle()

    // Combines startup status with geo progress. For example, with startup Started and geo state
    // not Idle the loader is shown; with any other startup status it stays hidden whatever geo
    // reports. Hide is also the value before the first emission.
    val shouldShowGeolocationBlockingUI by remember(startupViewModel, geoManagerViewModel) { combine(
        startupViewModel.startupStateFlow().map(coroutineScope) { it },
        geoManagerViewModel.uiState.map(coroutineScope) { translateGeoLocationUiState(it) }
    ) { startupStatus, geoErrorState ->
        // the geolocation loader is only passed through while startup is in the started state
        if (startupStatus != StartupTaskStatus.Started) GeoErrorLoaderState.Hide else geoErrorState
    } }.collectAsStateWithLifecycle(GeoErrorLoaderState.Hide)
    val lobbyState = casinoLobbyViewModel.store.stateFlow.collectAsStateWithLifecycle()

    val currentLobbyPagePath = lobbyState.value.currentPagePath
    val isLobbyLoaded = !lobbyState.value.isLoading
    // True when any lobby page has the path "jackpots"; the tab click handler uses it.
    val hasJackpotCategory = lobbyState.value.pageList.any { it.path == "jackpots" }

    // Runs once per startup view model. It only registers callbacks, which the startup view model
    // invokes later. Inside run, this is the startup view model, handed to the startup task.
    LaunchedEffect(startupViewModel) {
        startupViewModel.run {
            setLaunchDepositDeferredAction {
                StartupDepositTask(context, financialPlatformAppViewModel)(it)
            }
            setAppMainScreenSettledDeferredResolver {
                appLobbyStartupTask(it, geoManagerViewModel, geoErrorViewModel, this, context)
            }
        }
    }

    // Starts as the empty string, so no tab counts as selected until the back-stack listener or a
    // tab click sets a route; it is kept across configuration changes.
    val selectedTabState = rememberSaveable { mutableStateOf("") }
    var selectedTab by selectedTabState

    // Shows the selected jackpots icon only while Home is the selected tab and the lobby is on its
    // jackpots page; for example, selecting Rewards reverts it to the unselected variant.
    val jackpotsTab =
        if (currentLobbyPagePath == "jackpots" && selectedTab == CasinoScreen.HomePage.route) {
            CasinoBottomNavItems.JackpotsTabSelected
        } else {
            CasinoBottomNavItems.JackpotsTabUnselected
        }

    // Tab order is Home, Leaderboards, Jackpots, Rewards, with hidden tabs dropped. For example,
    // if both flags are false the list is [Home, Rewards]. The flags are read from the store's
    // current state, not collected as a flow.
    val items = arrayOf<BottomNavigationItem?>(
        CasinoBottomNavItems.Home,
        if (bottomNavViewModel.store.state.showLeaderboardsTab)
            CasinoBottomNavItems.Leaderboards
        else null,
        if (bottomNavViewModel.store.state.showJackpotsTab) jackpotsTab else null,
        CasinoBottomNavItems.Rewards,
    ).filterNotNull()

    // Home is never filtered out, so the first item, and therefore the initial title, is always
    // Home's.
    val tabbedPageTitleState = rememberSaveable { mutableStateOf(items[0].topAppBarTitle.asString(context)) }
    var tabbedPageTitle by tabbedPageTitleState

    val focusManager = LocalFocusManager.current

    // collectLatest drops work for an entry once a newer one arrives. Entries with no route, or
    // with a route that is not a tab (inner lobby pages), leave the selected tab and the title
    // unchanged.
    LaunchedEffect(Unit) {
        appLobbyNavController.currentBackStackEntryFlow.collectLatest { backStackEntry ->
            val route = backStackEntry.destination.route ?: return@collectLatest
            items.firstOrNull { it.navRoute == route }?.let { tab ->
                selectedTab = route
                tabbedPageTitle = tab.topAppBarTitle.asString(context)
            }
        }
    }

    Scaffold(
        // clear focus as soon as the user touches down anywhere in the lobby
        modifier = Modifier.pointerInteropFilter {
            // Only a touch-down clears focus; move and up events pass through untouched.
            if (it.action == MotionEvent.ACTION_DOWN) {
                focusManager.clearFocus(false)
            }
            // Returning false leaves the event unconsumed, so child content still receives every
            // touch.
            false
        },
        bottomBar = {
            BottomNavigation(
                items,
                selectedTab,
                { navItem ->
                    selectedTab = navItem.navRoute
                    // A handler is built on each click with the current lobby values and invoked
                    // right away; selectedTab is already updated when it runs.
                    AppLobbyTabClickHandler(
                        bottomNavViewModel,
                        context,
                        currentLobbyPagePath,
                        appLobbyNavController,
                        casinoLobbyViewModel,
                        isLobbyLoaded,
                        hasJackpotCategory,
                        lobbyState,
                        brandConfigProvider,
                        selectedTabState,
                        items
                    )(navItem)
                },
                mapOf(
                    CasinoScreen.JackpotsBottomNavUnselected.route to
                            BottomNavItemMods(textColor = dkColors.objects.icon),
                    CasinoScreen.JackpotsBottomNavSelected.route to
                            BottomNavItemMods(textColor = Yellow700)
                )
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The top bar appears only when the leaderboard state asks for the header.
            if (showOneDKHeader) {
                // Always ImageOnly; remembering it keyed on selectedTab just recreates the same
                // value when the tab changes.
                val titleMode = remember(selectedTab) {
                    derivedStateOf { OneDkTitleViewMode.ImageOnly }
                }
                // Remembered so the top bar config gets the same lambda instance across
                // recompositions; it captures the values from first composition.
                val rbGamingTapped: () -> Unit = remember {
                    {
                        RbGamingTappedAction(navigationViewModel, brandConfigProvider, appConfigViewModel, context)()
                    }
                }
                OneDkTopAppBar(
                    AppLobbyConfigProvider(
                        productConfigViewModel,
                        coroutineScope,
                        application,
                        rbGamingTapped,
                        tabbedPageTitleState,
                        titleMode
                    )
                )
            }
            Box {
                // Hosts the lobby's own navigation graph, separate from the outer one;
                // lobbyNavGraph registers the destinations under the lobby graph route.
                NavHost(appLobbyNavController, MobileBaseScreen.ApplicationLobbyGraph.route) {
                    lobbyNavGraph(
                        appLobbyNavController,
                        leaderboardViewModel,
                        application.mpProduct,
                        brandConfigProvider,
                        minAppViewModel
                    )
                }
            }
        }
        // Called on each recomposition of the content, but it returns immediately once no
        // deep-link intent remains.
        HandleTabDeepLinks(
            navController = appLobbyNavController,
            navBackStackEntry = navBackStackEntry,
            items = items,
            appLobbyNavController = appLobbyNavController,
            brandConfigProvider = brandConfigProvider
        )
        DevSettingsFloatingActionButton()
        // Driven by the combined startup and geo state computed above.
        GeoLoader(shouldShowGeolocationBlockingUI)
    }
}

/**
 * Maps a deep-link URI on the outer entry to a lobby tab and switches to it. Leaderboards links
 * are matched by comparing the full URI string with each built pattern, and Rewards links through
 * the screen's matches check. Any other URI selects nothing.
 */
@Composable
private fun HandleTabDeepLinks(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
    items: List<BottomNavigationItem>,
    appLobbyNavController: NavController,
    brandConfigProvider: BrandConfigProvider
) {
    val arguments = navBackStackEntry.arguments
    val deepLinkIntent: Intent? = arguments?.getParcelable(NavController.KEY_DEEP_LINK_INTENT)
    // Without a deep-link intent or URI nothing happens; this is also the path taken after the
    // arguments have been cleared.
    val uri = deepLinkIntent?.data ?: return
    val item = when {
        // An exact string comparison, so a URI matches only if its text equals a pattern character
        // for character.
        CasinoScreen.LeaderBoards.buildDeepLinkPatterns(brandConfigProvider.deeplinkFormat)
            .map { it.uriPattern }.contains(uri.toString()) ->
            items.find { it.navRoute == CasinoScreen.LeaderBoards.route }

        // The find can return null when the matching tab is hidden, for example leaderboards
        // turned off, and then no switch happens.
        CasinoScreen.Rewards.matches(uri, arguments, brandConfigProvider.deeplinkFormat) ->
            items.find { it.navRoute == CasinoScreen.Rewards.route }

        else -> null
    }

    // The second argument is true when the lobby is already on that tab, and the last argument is
    // the set of all tab routes. After this block the arguments are cleared, so the same link is
    // not handled again on recomposition.
    item?.let { selectedItem ->
        navController.switchToSavedBottomTab(
            selectedItem.navRoute,
            selectedItem.navRoute == appLobbyNavController.currentBackStackEntry?.destination?.route,
            items.map { it.navRoute }.toSet()
        )

        val authenticationViewModel: AuthenticationViewModel = hiltViewModel()
        val launcher = LocalAuthLauncher.current
        val isUserLoggedIn = authenticationViewModel.stateFlow.collectAsStateWithLifecycle().value.isLoggedIn
        // The path is captured once, so the effect below keys on the first URI seen by this
        // composition.
        val path by remember { mutableStateOf(uri.path) }
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val isLauncherRunning = LocalIsAuthLauncherRunning.current

        // Launches login only for a freecredits link when the user is logged out and the lobby is
        // at least resumed. The login state and lifecycle are read when the effect starts.
        LaunchedEffect(path) {
            // check deeplink is free credits and user is not logged in
            // and the lifecycle of the Lobby [composable] is at least resumed
            if (path?.contains("freecredits") == true && !isUserLoggedIn &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Skips launching when the auth flow is already running, so a second login screen
                // is not stacked on top.
                if (!isLauncherRunning.value) { // if the auth launcher is already running don't call onLogin
                    launcher(APSDKEntryPoint.LOGIN, AuthExtras())
                }
            }
        }

        // clear deep link args
        arguments?.clear()
    }
}

/**
 * Only Idle hides the loader; every other progress state yields a new Show value.
 */
internal fun translateGeoLocationUiState(state: EventProgressState) =
    if (state == EventProgressState.Idle) GeoErrorLoaderState.Hide
    else GeoErrorLoaderState.Show()
