/*
 * Supplies composable content for casino navigation destinations, and each lambda reads its inputs
 * from the NavBackStackEntry arguments bundle. JSON arguments such as "data" and "analyticsProps"
 * are decoded with JsonUtils into a dialog state, a Game or a property map, and "url" is
 * URL-decoded as UTF-8. The game info and jackpot hub routes take the casino lobby view model from
 * the unwrapped context and expose its stores through nested StoreProvider calls, so the
 * destinations inside can reach them through the Local* keys. Dismissal goes through
 * NavigationViewModel.popBackStack.
 */
package com.jalvolia.casino.navigation

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.jalvolia.casino.redux.terms.JackpotTermsActions
import com.jalvolia.casino.ui.leaderboard.common.CustomDialogScreen
import com.jalvolia.casino.ui.modal.CasinoCreditsModal
import com.jalvolia.casino.ui.modal.CasinoQuestsModalDestination
import com.jalvolia.casino.ui.terms.JackpotTerms
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.casino.viewmodels.GameInfoModalViewModel
import com.jalvolia.casino.viewmodels.JackpotTermsViewModel
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.utils.JsonUtils
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.ui.common.ErrorDialog
import com.jalvolia.xit.gaming.casino.ui.glgw.GameView
import com.jalvolia.xit.gaming.casino.ui.infomodal.GameInfoModalDestination
import com.jalvolia.xit.gaming.casino.ui.infomodal.LocalGameInfoModalStore
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotHubDestination
import com.jalvolia.xit.gaming.casino.ui.webviewmodal.WebViewModal
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalActions
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

object `ComposableSingletons$CasinoNavRoutesKt` {

    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { GameView() }

    /**
     * The "data" argument is JSON for a DialogState and is decoded again on each composition of
     * this entry.
     */
    internal val `lambda-2`: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        CustomDialogScreen(
            JsonUtils().convertToObject(
                it.arguments?.getString("data"),
                DialogState::class.java
            )
        )
    }

    /**
     * Renders ErrorDialog without passing it anything from the entry's arguments.
     */
    internal val `lambda-3`: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        it.arguments?.getString("data")
        ErrorDialog()
    }

    internal val `lambda-4`: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val deepLinkUri = it.arguments?.getParcelable<Intent?>(NavController.KEY_DEEP_LINK_INTENT)?.data
        val guid = it.arguments?.getString("guid")?.takeIf(String::isNotBlank)
            ?: it.arguments?.getString("gameGuid")?.takeIf(String::isNotBlank)
        val encodedAnalyticsProps = it.arguments?.getString("analyticsProps")
        val analyticsPropsFromDeepLink = encodedAnalyticsProps?.takeIf(String::isNotBlank)?.let {
            // A decoded value that is not a map becomes null through the safe cast, and the
            // fallback below then starts from an empty map.
            JsonUtils().convertToObject(it, Map::class.java) as? MutableMap<String, Any>
        }

        if (guid != null) {
            // Clears every argument of this entry once a guid is found, so everything used below
            // comes from the locals already read above.
            it.arguments?.clear()
        }

        val analyticsProps = analyticsPropsFromDeepLink ?: mutableMapOf()

        if (analyticsProps.isEmpty()) {
            // Defaults are set only when no props arrived or they decoded empty. A deep link URI
            // of x gives "Deeplink: x", and a null URI gives "Deeplink: null".
            analyticsProps["CasinoGameLaunchContext"] = "Deeplink: $deepLinkUri"
            analyticsProps["CasinoWidgetName"] = "Deeplink"
        }

        val pageName = deepLinkUri?.getQueryParameter("source")

        if (!pageName.isNullOrEmpty()) {
            // A non-empty source query parameter overwrites CasinoPageName even when the props
            // came from the analyticsProps argument.
            analyticsProps["CasinoPageName"] = pageName
        }

        val gameInfoViewModal: GameInfoModalViewModel = hiltViewModel()
        val navVm: NavigationViewModel = hiltViewModel()
        val lobbyVm: CasinoLobbyViewModel =
            viewModel(LocalContext.current.unwrap())

        StoreProvider(LocalGameDataStore, lobbyVm.gameDataStore) {
            // Both lobby stores come from a view model obtained with the owner from
            // LocalContext.current.unwrap(), not from this entry, so the modal sees the lobby's
            // game data and lobby state.
            StoreProvider(LocalCasinoLobbyStore, lobbyVm.store) {
                if (!guid.isNullOrBlank()) {
                    // The native-modal text is used only when decoded props were non-empty but
                    // lacked CasinoGameLaunchContext, because the empty-map path above always sets
                    // that key.
                    val launchContext = analyticsProps.getOrDefault(
                        "CasinoGameLaunchContext",
                        "Native Game Info modal launched"
                    ).toString()
                    // Keyed on guid, so Initialize is dispatched once per guid while this stays
                    // composed, not on every recomposition.
                    LaunchedEffect(guid) {
                        gameInfoViewModal.store.dispatch(
                            GameInfoModalActions.Initialize(
                                launchContext = launchContext,
                                guid = guid,
                                analyticsProperties = analyticsProps
                            )
                        )
                    }
                }

                StoreProvider(LocalGameInfoModalStore, gameInfoViewModal.store) {
                    val scope = rememberCoroutineScope()
                    // Reads isGameUnableToBeFound through the LocalGameInfoModalStore key, which
                    // the enclosing StoreProvider binds to gameInfoViewModal.store, and collects
                    // it on the remembered scope.
                    val isGameUnableToBeFound by rememberSelectedState(
                        key = LocalGameInfoModalStore,
                        transformState = { state: GameInfoModalState -> state.isGameUnableToBeFound },
                        coroutineScope = scope,
                    )

                    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)

                    StoreProvider(LocalMultiJackpotStore, gameInfoViewModal.multiJackpotStore) {
                        // The == true check treats any other value as found, so the modal shows
                        // until the store reports the game missing.
                        if (isGameUnableToBeFound == true) {
                            // Keyed on Unit, so this runs once while the branch stays composed:
                            // the route is popped first, then the unavailable alert is dispatched
                            // with the guid.
                            LaunchedEffect(Unit) {
                                navVm.popBackStack()
                                gameInfoDispatch(
                                    GameInfoModalActions.DisplayGameIsUnavailableAlert(
                                        guid = guid
                                    )
                                )
                            }
                        } else {
                            GameInfoModalDestination(
                                onDismissAdditionalAction = { navVm.popBackStack() },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the other dismiss handlers here, popBackStack runs inside a coroutine launched from
     * the remembered scope.
     */
    internal val `lambda-5`: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val navVm: NavigationViewModel = hiltViewModel()
        val coroutineScope = rememberCoroutineScope()
        CasinoQuestsModalDestination(
            onDismissAdditionalAction = { coroutineScope.launch { navVm.popBackStack() } }
        )
    }

    /**
     * Opens the jackpot hub with an empty game guid, and a missing "jackpotId" also becomes an
     * empty string.
     */
    internal val `lambda-6`: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val navVm: NavigationViewModel = hiltViewModel()
        val lobbyVm = viewModel<CasinoLobbyViewModel>(
            LocalContext.current.unwrap()
        )

        val scrollToJackpotId = it.arguments?.getString("jackpotId")

        StoreProvider(LocalGameDataStore, lobbyVm.gameDataStore) {
            StoreProvider(LocalCasinoLobbyStore, lobbyVm.store) {
                JackpotHubDestination(
                    gameGuid = "",
                    scrolltoJackpotId = scrollToJackpotId ?: "",
                    onClose = { navVm.popBackStack() }
                )
            }
        }
    }

    /**
     * The url argument arrives percent-encoded. URLDecoder also turns each + into a space.
     */
    internal val `lambda-7`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val url = URLDecoder.decode(
            it.arguments?.getString("url"),
            StandardCharsets.UTF_8.toString()
        )
        WebViewModal(
            url = url ?: "",
            title = it.arguments?.getString("title")
        )
    }

    /**
     * Renders nothing when "guid" is null or empty. Otherwise Initialize is dispatched once per
     * guid, and JackpotTerms is given the same view model.
     */
    internal val `lambda-8`: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val guid = it.arguments?.getString("guid")

        if (!guid.isNullOrEmpty()) {
            val viewModel: JackpotTermsViewModel = hiltViewModel()
            LaunchedEffect(guid) {
                viewModel.store.dispatch(JackpotTermsActions.Initialize(guid))
            }
            JackpotTerms(viewModel = viewModel)
        }
    }

    /**
     * A missing or blank analyticsProps gives an empty map. JSON that does not decode to a map
     * gives null through the safe cast, which becomes an empty mutable map when passed to the
     * modal. "data" is decoded as a Game on each composition.
     */
    internal val `lambda-9`: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        val encodedGame = it.arguments?.getString("data")
        val encodedAnalyticsProps = it.arguments?.getString("analyticsProps")
        val analyticsProps = if (encodedAnalyticsProps.isNullOrBlank()) {
            mapOf<String, Any>()
        } else {
            JsonUtils().convertToObject(encodedAnalyticsProps, Map::class.java) as? Map<String, Any>
        }

        CasinoCreditsModal(
            JsonUtils().convertToObject(encodedGame, Game::class.java),
            analyticsProps?.toMutableMap() ?: mutableMapOf()
        )
    }
}
