package com.jalvolia.casino.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvolia.casino.viewmodel.lobby.BottomNavViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem
import com.jalvolia.mobilebase.navigation.utils.switchToSavedBottomTab
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import androidx.navigation.NavHostController

// Holds all the context extracted from the composable scope and implements the tab
// click logic.
internal class AppLobbyTabClickHandler(
    private val bottomNavViewModel: BottomNavViewModel,
    private val context: Context,
    private val currentLobbyPagePath: String?,
    private val appLobbyNavController: NavHostController,
    private val casinoLobbyViewModel: CasinoLobbyViewModel,
    private val isLobbyLoaded: Boolean,
    private val hasJackpotCategory: Boolean,
    private val lobbyState: State<CasinoLobbyState>,
    private val brandConfigProvider: BrandConfigProvider,
    private val selectedTab: MutableState<String>,
    private val items: List<BottomNavigationItem>
) : (BottomNavigationItem) -> Unit {

    /**
     * Runs once per bottom-nav tap. The helper lambdas below run only if userClickedBottomTab
     * calls them.
     */
    override fun invoke(tab: BottomNavigationItem) {
        // Local helper: navigate to the home page and dispatch UpdateSelectedPage for the
        // currently selected page index. Also reused by the Jackpot fallback below.
        val homeTabSelectedAction = {
            appLobbyNavController.navigate(CasinoScreen.HomePage.route)
            casinoLobbyViewModel.store.dispatch(
                CasinoLobbyActions.UpdateSelectedPage(
                    casinoLobbyViewModel.store.state.selectedPageIndex,
                    0
                )
            )
        }

        // Local helper: handle the Jackpot bottom-nav tap.
        // Three distinct paths:
        //   1. Already on the jackpots page → do nothing.
        //   2. Lobby loaded without a jackpot category → toggle the jackpot footer if Home is
        //      already selected, otherwise go Home and show the footer.
        //   3. Otherwise → deep-link to the jackpots page via NavController.
        val jackpotTabSelectedAction = {
            if (currentLobbyPagePath != "jackpots") {
                // Before the lobby loads, it is unknown whether a jackpot category exists, so the
                // deep link is used. The footer fallback applies only to a loaded lobby that lacks
                // the category.
                if (!isLobbyLoaded || hasJackpotCategory) {
                    val urlDeeplinkHost: String = brandConfigProvider.urlDeeplinkHost
                    val deeplinkHost: String = brandConfigProvider.deeplinkHost
                    val deeplinkPath = brandConfigProvider.deeplinkPath
                    val deeplinkUrl: Uri =
                        Uri.parse("$deeplinkPath://$urlDeeplinkHost/$deeplinkHost/page/jackpots")
                    appLobbyNavController.navigate(deeplinkUrl)
                } else {
                    // Jackpot category not present on this lobby – fall back to Home-tab behaviour
                    // combined with the Jackpot footer widget.
                    if (selectedTab.value == CasinoBottomNavItems.Home.navRoute) {
                        // Reads the footer flag at tap time and inverts it, so repeated taps while
                        // on Home show and hide the footer in turn.
                        casinoLobbyViewModel.store.dispatch(
                            CasinoLobbyActions.ToggleJackpotFooter(
                                shouldShowJackpotFooter = lobbyState.value.shouldShowJackpotFooter.not()
                            )
                        )
                    } else {
                        // Coming from another tab, Home is opened first. The footer is then forced
                        // to shown rather than toggled, so the switch never leaves it hidden.
                        homeTabSelectedAction.invoke()
                        casinoLobbyViewModel.store.dispatch(CasinoLobbyActions.ToggleJackpotFooter(shouldShowJackpotFooter = true))
                    }
                }
            }
        }

        // Local helper: switch to the tapped tab's saved back stack on appLobbyNavController.
        val changeSelectedTabAction = {
            appLobbyNavController.switchToSavedBottomTab(
                route = tab.navRoute,
                restoreScroll = tab.navRoute == appLobbyNavController.currentBackStackEntry?.destination?.route,
                tabDestinations = items.map { it.navRoute }.toSet(),
            )
        }

        // selectedTab is passed with its value from before this tap, because nothing in this
        // handler changes it.
        bottomNavViewModel.userClickedBottomTab(
            tabRoute = tab.navRoute,
            tabName = tab.labelId.asString(context),
            selectedTab = selectedTab.value,
            extra = currentLobbyPagePath,
            homeTabSelectedAction = { homeTabSelectedAction.invoke() },
            jackpotTabSelectedAction = { jackpotTabSelectedAction.invoke() },
            changeSelectedTabAction = { changeSelectedTabAction.invoke() },
        )
    }
}
