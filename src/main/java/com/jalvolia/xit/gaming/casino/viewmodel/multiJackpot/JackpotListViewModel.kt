/*
 * Backs the jackpot list screen with its own Redux store for modal, error and banner flags, and
 * keeps a handle on the shared multi-jackpot store. Side effects run in the middleware:
 * navigation, analytics, a DataStore write of the first-time modal flag, opening the app listing
 * and the login gate. The reducer only copies flags into JackpotListViewState. On creation the
 * view model requests a debounced top-jackpot update and reads the stored flag to decide whether
 * to show the first-time modal. It also turns each opt status update into a banner and an icon
 * animation.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvolia.casino.core.util.CasinoGatedActionUtility
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.redux.createStoreKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The preferencesDataStore delegate keeps a single instance per file name for the process; here it
 * holds only the first-time modal flag.
 */
val Context.jackpotListViewStore: DataStore<Preferences> by preferencesDataStore(name = JACKPOT_LIST_VIEW_KEY)
private const val JACKPOT_LIST_VIEW_KEY = "JACKPOT_LIST_VIEW_KEY"

val LocalJackpotListViewStore = createStoreKey<JackpotListViewState>()

/**
 * Set to true once the user has seen the first-time modal; init treats a missing or non-Boolean
 * value as not seen.
 */
val jackpotFirstTimeModalKey = booleanPreferencesKey("has_seen_jackpot_modal")

class JackpotListViewModel(
    navigationManager: NavigationManager,
    multiJackpotRepository: MultiJackpotRepository,
    context: Context,
    private val authProvider: AuthProvider,
    private val casinoGatedActionUtility: CasinoGatedActionUtility,
    private val gameDataRepository: GameDataRepository,
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val gameDetailsProvider: GameDetailsProvider,
) : ViewModel() {

    // Shared store that belongs to the repository. This view model reads topJackpots from it and
    // dispatches to it, but does not reduce it.
    val multiJackpotStore: Store<MultiJackpotState> = multiJackpotRepository.store
    // Separate IO scope, used only for the opt-out login gate; its coroutines are not tied to
    // viewModelScope.
    private val scope = CoroutineScope(Dispatchers.IO)

    private fun contactCustomerService(navigationManager: NavigationManager) {
        navigationManager.navigate("contact_customer_support_web_view")
    }

    private fun openFirstTimeExperience(store: Store<JackpotListViewState>) {
        // Goes back through dispatch, so the reducer sets shouldShowJackpotFirstTimeModal to true;
        // nothing is saved.
        store.dispatch(JackpotListViewAction.SetShouldShowJackpotFirstTimeModal(true))
    }

    private fun launchJackpotHub(navigationManager: NavigationManager, jackpotId: String) {
        // The route is the JackpotHubModal route, a slash, then the id; for example, id 42 gives
        // "<route>/42".
        navigationManager.navigate("${CasinoScreen.JackpotHubModal.route}/$jackpotId")
    }

    /**
     * Opens the jackpot list modal: at the top jackpot when auto scroll is on, otherwise at "0",
     * which names no jackpot.
     */
    private fun showJackpotList(
        navigationManager: NavigationManager,
        action: JackpotListViewActions.ShowJackpotList
    ) {
        // With auto scroll on but an empty topJackpots list, firstOrNull returns null and the "0"
        // fallback applies as well.
        val jackpotId = if (action.isAutoScrollEnabled) multiJackpotStore.state.topJackpots.firstOrNull() else null
        launchJackpotHub(navigationManager, jackpotId ?: "0")
    }

    // Several branches dispatch back into the store, such as OpenFirstTimeExperience.
    // SetShowMarketingJackpotOptOutError is handled in two places: here it may start the login
    // gate, and the reducer decides the flag on its own.
    val middleware = createMiddleware { store: Store<JackpotListViewState>, next: (Action) -> Unit, action: Action ->
        when (action) {
            is JackpotListViewAction.OpenFirstTimeExperience -> openFirstTimeExperience(store)
            is JackpotListViewAction.ContactCustomerService -> contactCustomerService(navigationManager)
            is JackpotListViewAction.JackpotUpdatesTapped -> openAppUpdate(context)
            is JackpotListViewAction.TrackJackpotListViewInfoIcon -> multiJackpotRepository.trackJackpotListViewInfoIcon(
                action.inGame
            )

            is JackpotListViewAction.SaveHasSeenJackpotFirstTimeModal -> handleJackpotFirstTimeModalStorage(
                context,
                viewModelScope,
                action
            )

            is JackpotListViewAction.LaunchJackpotHub -> launchJackpotHub(
                navigationManager,
                action.jackpotId
            )

            is JackpotListViewAction.SetShowMarketingJackpotOptOutError -> middlewareSetShowMarketingJackpotOptOutError(
                action,
                scope
            )

            is JackpotListViewAction.OpenJackpotRules -> handleOpenJackpotRules(
                action,
                gameDetailsProvider
            )

            is JackpotListViewActions.ShowJackpotList -> showJackpotList(navigationManager, action)

            else -> action
        }
    }

    // For each action it knows, the reducer returns a copy; for any other action it returns the
    // same state. SetShouldShowMaxLimitExceededError sets the flag and its jackpot id together.
    // SetShowJackpotOptBanner turns the banner on and records the opt-in flag.
    // DismissJackpotOptBanner and OnTapListView turn the banner off and leave
    // jackpotOptBannerIsOptedIn unchanged.
    val store: Store<JackpotListViewState> = createStore({ state: JackpotListViewState, action: Action ->
        when (action) {
            is JackpotListViewAction.SetShouldShowJackpotFirstTimeModal -> state.copy(
                shouldShowJackpotFirstTimeModal = action.shouldShowJackpotModal
            )

            is JackpotListViewAction.SetShouldShowOptInInactiveOrUnmatchedError -> state.copy(
                shouldShowOptInInactiveOrUnmatchedError = action.shouldShowOptInInactiveOrUnmatchedError
            )

            is JackpotListViewAction.SetShouldShowMaxLimitExceededError -> state.copy(
                shouldShowMaxLimitExceededError = action.shouldShowMaxLimitExceededError,
                maxLimitExceededAtJackpotId = action.jackpotId
            )

            is JackpotListViewAction.SetShouldShowOptInError -> state.copy(
                shouldShowOptInError = action.shouldShowOptInError
            )

            is JackpotListViewAction.SetShouldShowOptOutError -> state.copy(
                shouldShowOptOutError = action.shouldShowOptOutError
            )

            is JackpotListViewAction.SetShowMinimumPlayerContributionNotMet -> state.copy(
                showMinimumPlayerContributionNotMet = action.showMinimumPlayerContributionNotMet
            )

            is JackpotListViewAction.SetShowProviderJackpotOptOutError -> state.copy(
                showProviderJackpotOptOutError = action.showProviderJackpotOptOutError
            )

            is JackpotListViewAction.SetShowMarketingJackpotOptOutError -> handleSetShowMarketingJackpotOptOutError(
                state,
                action
            )

            is JackpotListViewAction.SetShowJackpotOptBanner -> state.copy(
                showJackpotOptBanner = true,
                jackpotOptBannerIsOptedIn = action.isOptedIn
            )

            is JackpotListViewAction.DismissJackpotOptBanner -> state.copy(
                showJackpotOptBanner = false
            )

            is JackpotListViewAction.ShowSummaryIconOptAnimation -> state.copy(
                shouldShowSummaryIconOptAnimation = action.shouldShowAnimation
            )

            is JackpotListViewAction.SwitchExpandedJackpot -> state.copy(
                expandedJackpotId = action.jackpotId
            )

            is JackpotListViewAction.SetScrollToJackpotId -> state.copy(
                scrollToJackpotId = action.scrollToJackpotId
            )

            is JackpotListViewActions.OnTapListView -> state.copy(
                showJackpotOptBanner = false
            )

            else -> state
        }
    }, JackpotListViewState(), applyMiddleware(middleware))


    // Runs on the IO scope. It acts only when the login value is exactly false and the action asks
    // for the error, so a null value or a logged-in user does nothing here. When the action has a
    // game id, the block passed to requirePlayspan looks the game up on the main dispatcher. If
    // the game is not found, the info modal is not shown.
    private fun middlewareSetShowMarketingJackpotOptOutError(
        action: JackpotListViewAction.SetShowMarketingJackpotOptOutError,
        scope: CoroutineScope,
    ) {
        scope.launch {
            if (authProvider.isLoggedIn().value == false) {
                if (action.showMarketingJackpotOptOutError) {
                    casinoGatedActionUtility.requirePlayspan {
                        // After login, reopen the info modal of the game that triggered the action
                        action.gameId?.let { gameId ->
                            CoroutineScope(Dispatchers.Main).launch {
                                val game = gameDataRepository.getGame(gameId)
                                game?.let {
                                    casinoLobbyProvider.showGameInfoModal(
                                        it,
                                        "Relaunching after successful log in",
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Keeps the requested flag only when the login value is exactly true, and forces it to false
    // otherwise. For example, a request of true while isLoggedIn() holds null or false stores
    // false.
    private fun handleSetShowMarketingJackpotOptOutError(
        state: JackpotListViewState,
        action: JackpotListViewAction.SetShowMarketingJackpotOptOutError
    ): JackpotListViewState {
        if (authProvider.isLoggedIn().value == true) {
            return state.copy(showMarketingJackpotOptOutError = action.showMarketingJackpotOptOutError)
        } else {
            return state.copy(showMarketingJackpotOptOutError = false)
        }
    }

    // The edit runs in viewModelScope, so clearing the view model before the edit finishes cancels
    // it; edit applies the change to the preferences as one transaction.
    private fun handleJackpotFirstTimeModalStorage(
        context: Context,
        scope: CoroutineScope,
        modal: JackpotListViewAction.SaveHasSeenJackpotFirstTimeModal
    ) {
        scope.launch {
            context.jackpotListViewStore.edit { preferences ->
                preferences[jackpotFirstTimeModalKey] = modal.hasSeenJackpotModal
            }
        }
    }

    private fun handleOpenJackpotRules(
        action: JackpotListViewAction.OpenJackpotRules,
        gameDetailsProvider: GameDetailsProvider
    ) {
        gameDetailsProvider.onJackpotTermsTapped(action.jackpotId)
    }

    // Tries the store app's market link first. If no app handles that link,
    // ActivityNotFoundException leads to opening the same listing as a web page. NEW_TASK is set
    // because starting an activity from a non-Activity context requires it.
    private fun openAppUpdate(context: Context) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.jalvolia.casino")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.jalvolia.casino")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    init {
        // Requests a top-jackpot refresh so that showJackpotList has entries to choose from.
        multiJackpotStore.dispatch(MultiJackpotDataActions.UpdateTopJackpotsDebounce)

        viewModelScope.launch {
            // first() reads a single snapshot of the preferences. A missing key gives false, so on
            // first install the modal is shown: not seen, so true is dispatched.
            val hasSeenJackpotModal =
                (context.jackpotListViewStore.data.first().asMap()[jackpotFirstTimeModalKey] as? Boolean) ?: false
            store.dispatch(JackpotListViewAction.SetShouldShowJackpotFirstTimeModal(!hasSeenJackpotModal))
        }

        viewModelScope.launch {
            // Collection lasts for the view model's lifetime and null emissions are skipped. Each
            // update dispatches two actions in order: show the banner with its opt-in flag, then
            // start the summary icon animation.
            multiJackpotRepository.jackpotOptStatusUpdateFlow.collect { optIn ->
                optIn?.let {
                    store.dispatch(JackpotListViewAction.SetShowJackpotOptBanner(it.isOptedIn))
                    store.dispatch(JackpotListViewAction.ShowSummaryIconOptAnimation(shouldShowAnimation = true))
                }
            }
        }
    }
}
