/*
 * Registers the lobby's nested navigation graph with three destinations: a home page, a
 * leaderboard and a rewards page. Each destination draws from a view model or store that is passed
 * in or obtained through Hilt. The home and rewards routes accept deep links built from the
 * brand's deeplink format. The home route forwards a page path argument once to the lobby store,
 * and the rewards route rebuilds the incoming link into a page path for the rewards page. The
 * leaderboard route supplies its store to the content and picks one of two layouts from that
 * store's back state.
 */
package com.jalvolia.casino.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.jalvolia.casino.core.util.SetPingRootPage
import com.jalvolia.casino.minapp.viewmodel.MinAppViewModel
import com.jalvolia.casino.ui.home.CasinoHome
import com.jalvolia.casino.ui.leaderboard.LeaderboardView
import com.jalvolia.casino.ui.leaderboard.LocalLeaderboardStore
import com.jalvolia.casino.util.processGameLaunchLink
import com.jalvolia.casino.viewmodel.rewards.RewardsScreenViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardActions
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardState
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardViewModel
import com.jalvolia.gaming.common.navigation.GamingScreen
import com.jalvolia.gaming.common.screens.GamingAppBarScreen
import com.jalvolia.gaming.common.screens.HomePage
import com.jalvolia.gaming.common.screens.NetworkingBarTab
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.rewards.RewardsPage
import com.jalvolia.marketingplatformsdk.rewards.state.RewardPageTabType
import com.jalvolia.mobilebase.common.minapp.ui.MinAppChecker
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState

fun NavGraphBuilder.lobbyNavGraph(
    lobbyNavCoordinator: NavController,
    leaderboardViewModel: LeaderboardViewModel,
    mpProduct: MPProduct,
    brandConfigProvider: BrandConfigProvider,
    minAppViewModel: MinAppViewModel
) {
    // The nested graph is registered under the application lobby graph route, and the home page
    // route is its start destination.
    navigation(CasinoScreen.HomePage.route, MobileBaseScreen.ApplicationLobbyGraph.route) {
        composable(
            route = CasinoScreen.HomePage.route,
            deepLinks = CasinoScreen.HomePage.buildDeepLinkPatterns(scheme = brandConfigProvider.deeplinkFormat)
        ) { backStackEntry ->
            SetPingRootPage(screen = CasinoScreen.HomePage.route)

            // A blank pagePath, such as "  ", is skipped just like a missing one. A pagePath that
            // is already present in the saved state is also skipped, so only the first composition
            // with a new value dispatches it.
            backStackEntry.arguments?.getString("pagePath")?.takeIf { it.isNotBlank() && !backStackEntry.savedStateHandle.contains("pagePath") }
                ?.let { pagePath ->
                    val activity = LocalContext.current.unwrap()
                    // Passing the activity as owner makes Hilt return the activity-scoped lobby
                    // view model, so the action lands in the same store other activity-scoped
                    // users hold rather than one tied to this back stack entry.
                    val viewModel = hiltViewModel<CasinoLobbyViewModel>(viewModelStoreOwner = activity)
                    viewModel.store.dispatch(CasinoLobbyActions.PageDeeplinkReceived(pagePath))
                    // Marking the entry's saved state stops the page deeplink from being dispatched again
                    // on the next recomposition of this entry. Later passes find the pagePath there and
                    // skip the block.
                    backStackEntry.savedStateHandle["pagePath"] = pagePath
                }

            // This call gets the entry and the controller on every composition of the home entry,
            // after the page path check.
            processGameLaunchLink(backStackEntry, lobbyNavCoordinator)
            // Only one tab, "Casino", is supplied; its content runs the MinAppChecker with source
            // "Home" before drawing the casino home.
            HomePage(
                listOf(
                    NetworkingBarTab(
                        title = "Casino",
                        navRoute = GamingScreen.CasinoTab.route,
                        content = {
                            MinAppChecker(
                                minAppViewModel = minAppViewModel, source = "Home"
                            )
                            CasinoHome()
                        }),
                ), MobileBaseScreen.CasinoTab.route
            )
        }

        composable(CasinoScreen.LeaderBoards.route) { backStackEntry ->
            SetPingRootPage(CasinoScreen.LeaderBoards.route)
            // The store is provided under LocalLeaderboardStore so that rememberDispatch and
            // rememberSelectedState below resolve to this same view model's store.
            StoreProvider(key = LocalLeaderboardStore, store = leaderboardViewModel.store) {
                // Kept in movable content so the view state survives switching between the two layouts below
                val leaderboardContent = remember {
                    movableContentOf {
                        LeaderboardView(
                            navigateBack = {
                                lobbyNavCoordinator.popBackStack()
                            }
                        )
                    }
                }
                val leaderboardDispatch = rememberDispatch(LocalLeaderboardStore)
                val backEnabled by rememberSelectedState(
                    LocalLeaderboardStore,
                    { state: LeaderboardState -> state.canGoBack },
                    rememberCoroutineScope()
                )

                // Comparing with true sends both false and null to the bare layout; only a true
                // canGoBack adds the app bar.
                if (backEnabled == true) {
                    GamingAppBarScreen(
                        builder = AppBarBuilder.primary("Leaderboards").onBackPressed {
                            // The app bar's back press is sent to the leaderboard store as an
                            // action instead of popping the navigation stack. Popping happens only
                            // through LeaderboardView's navigateBack.
                            leaderboardDispatch(LeaderboardActions.BackPressed)
                        },
                        content = { leaderboardContent() },
                    )
                } else {
                    leaderboardContent()
                }
            }
        }

        composable(
            route = CasinoScreen.Rewards.route,
            deepLinks = CasinoScreen.Rewards.buildDeepLinkPatterns(scheme = brandConfigProvider.deeplinkFormat)
        ) { backStackEntry ->
            SetPingRootPage(screen = CasinoScreen.Rewards.route)
            val rewardsScreenViewModel = hiltViewModel<RewardsScreenViewModel>()
            // A missing tabId becomes an empty string before it is handed to
            // RewardPageTabType.fromString.
            val tabId = backStackEntry.arguments?.getString("tabId") ?: ""
            val pagePath: String? =
                backStackEntry.arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")
                    ?.run { data?.let { data ->
                        Uri.Builder()
                            .scheme("dksb")
                            .authority("sb")
                            .path(data.path ?: "")
                            ?.toString()
                    } }
            // Logs the rebuilt page path and product on every composition of the rewards entry.
            DkLog.i("#RewardsDeepLink", "DeepLink: $pagePath product: $mpProduct")
            RewardsPage(
                product = mpProduct,
                defaultTab = RewardPageTabType.fromString(tabId),
                deeplink = pagePath,
                onEvent = { event -> rewardsScreenViewModel.handleRewardsEvent(event) }
            )
        }
    }
}
