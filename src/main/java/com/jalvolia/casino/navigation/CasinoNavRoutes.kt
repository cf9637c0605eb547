/*
 * Registers the casino destinations on a navigation graph as full screens, dialogs and bottom
 * sheets keyed by route strings, with deep link patterns built from the scheme passed in where a
 * screen object provides them. Nine destinations take their content from common. The rest compose
 * inline: the deep link dialog, daily rewards, the two account web views, and the two game
 * drawers. The navController passed in is handed to the game launch link processing and the web
 * views, and is popped when the rewards view closes or a drawer game is dismissed.
 */
package com.jalvolia.casino.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPage
import com.jalvolia.accountplatform.accountpage.presentation.pages.WebviewPageType
import com.jalvolia.casino.core.navigation.CasinoCoreScreen
import com.jalvolia.casino.ui.rewards.DailyRewardsView
import com.jalvolia.casino.ui.rewards.DailyRewardsViewStore
import com.jalvolia.casino.util.processGameLaunchLink
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsViewModel
import com.jalvolia.gaming.common.navigation.DkDialog
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.casino.core.nowgames.ui.NowGamesDrawerSheet
import com.jalvolia.xit.gaming.casino.core.ui.slider.CasinoSliderSheet
import com.google.accompanist.navigation.material.bottomSheet
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlinx.coroutines.delay

/**
 * The opt-in is needed because bottomSheet comes from the experimental material navigation API.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.casinoNavRoutes(deeplinkScheme: String, navController: NavController) {
    // For deep link launches - launches a dialog when receiving the deep link
    val casinoDestination = CasinoScreen.CasinoNoNavDeepLinks
    dialog(
        route = casinoDestination.route,
        deepLinks = casinoDestination.buildDeepLinkPatterns(deeplinkScheme),
    ) {
        // The launch link is read from this dialog's back stack entry, so whatever the deep link
        // matched reaches processGameLaunchLink along with the controller it navigates with.
        processGameLaunchLink(it, navController, true)
    }

    val common = `ComposableSingletons$CasinoNavRoutesKt`

    composable(
        route = "casino_game_view",
        content = common.`lambda-1`
    )

    dialog(
        route = "${DkDialog.CasinoGameCommon.route}/{data}",
        content = common.`lambda-2`
    )

    dialog(
        route = "${DkDialog.CasinoGameLaunchFail.route}/{data}",
        content = common.`lambda-3`
    )

    val gameInfoScreen = CasinoScreen.GameInfoModal
    // Both arguments default to an empty string, so a destination opened without guid or
    // analyticsProps reads "" instead of failing lookup.
    bottomSheet(
        route = gameInfoScreen.route,
        arguments = listOf(
            navArgument("guid") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("analyticsProps") {
                type = NavType.StringType
                defaultValue = ""
            },
        ),
        deepLinks = gameInfoScreen.buildDeepLinkPatterns(deeplinkScheme),
        content = common.`lambda-4`
    )

    bottomSheet(route = CasinoScreen.QuestModal.route, content = common.`lambda-5`)

    // The jackpot id is carried as a path segment appended to the screen object's route.
    bottomSheet(
        "${CasinoScreen.JackpotHubModal.route}/{jackpotId}",
        content = common.`lambda-6`
    )

    // url is a path argument defaulting to "", while title is an optional query argument; being
    // nullable with no default, it reads as null when the query is left off.
    composable(
        route = "casino_web_view_modal/{url}?title={title}",
        arguments = listOf(
            navArgument("url") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("title") {
                type = NavType.StringType
                nullable = true
            }
        ),
        content = common.`lambda-7`
    )

    composable(
        route = "ppw_daily_rewards/{promotionId}",
        arguments = listOf(
            navArgument("promotionId") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) { backStackEntry ->

        val promotionId = backStackEntry.arguments?.getString("promotionId")
        // hiltViewModel here is scoped to this back stack entry, so the rewards store lives as
        // long as the route stays on the stack.
        val viewModel = hiltViewModel<DailyRewardsViewModel>()

        var isClosing = remember { mutableStateOf(false) }
        StoreProvider(DailyRewardsViewStore, viewModel.store) {
            StoreProvider(DailyRewardsViewStore, viewModel.store) {
                val coroutineScope = rememberCoroutineScope()
                val isClosedState = rememberSelectedState(DailyRewardsViewStore, { it.isClosed }, coroutineScope)
                // Only an explicit false shows the rewards view; any other selected value goes to
                // the closing branch.
                if (isClosedState.value == false) {
                    DailyRewardsView(promotionId?: "")
                } else {
                    // Pops the screen once after a short delay when the rewards view reports it is closed
                    LaunchedEffect(isClosedState.value) {
                        // isClosing is remembered outside the effect, so if the effect starts
                        // again while a pop is pending it returns at once instead of popping a
                        // second entry.
                        if (isClosing.value) return@LaunchedEffect
                        isClosing.value = true
                        // With this delay, the pop lands 500 ms after the closed state is first
                        // seen.
                        delay(500)
                        navController.popBackStack()
                        isClosing.value = false
                    }
                }
            }
        }
    }

    // Turning off usePlatformDefaultWidth lets the dialog content size itself to the full window
    // width instead of the platform's default dialog width.
    dialog(
        route = "jackpot_terms/{guid}",
        arguments = listOf(
            navArgument("guid") {
                type = NavType.StringType
                defaultValue = ""
            }
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
        content = common.`lambda-8`
    )

    // The only argument is analyticsProps, defaulting to "", so the credits dialog can be opened
    // without it.
    dialog(
        CasinoCoreScreen.CasinoCreditsDialog.route,
        arguments = listOf(
            navArgument("analyticsProps") {
                type = NavType.StringType
                defaultValue = ""
            }
        ),
        content = common.`lambda-9`,
    )

    dialog(
        route = "whats_my_balance_web_view",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The full-size box paints the theme background behind the web view, because the dialog no
        // longer uses platform width.
        Box(Modifier
            .fillMaxSize()
            .background(dkColors.background)
        ) {
            WebviewPage(navController = navController, webviewType = WebviewPageType.OPEN_BALANCES)
        }
    }

    dialog(
        route = "contact_customer_support_web_view",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This is the same layout as the balance dialog; only the web view type differs.
        Box(Modifier
            .fillMaxSize()
            .background(dkColors.background)
        ) {
            WebviewPage(navController = navController, webviewType = WebviewPageType.CONTACT_US)
        }
    }

    // LiveGLGWProvider opens these two drawers over the current screen; each sheet pops its entry
    // once the game is dismissed.
    dialog(
        route = "now_games_view",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        NowGamesDrawerSheet(onGameDismissed = { navController.popBackStack() })
    }

    dialog(
        route = "slider_game_view",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The slider sheet gets its own view model scoped to this dialog entry, and dismissing the
        // game pops this entry.
        CasinoSliderSheet(viewModel = hiltViewModel(), onGameDismissed = { navController.popBackStack() })
    }
}
