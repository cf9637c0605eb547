/*
 * Builds a fixed preview of the game info modal by nesting stores around it. invoke sets up a game
 * data store, and Body nests an info modal store and then a multi-jackpot store around
 * GameInfoModal. Every store here uses a reducer that returns its state unchanged, except the info
 * modal store, whose reducer comes from the caller. The constructor values choose the login
 * status, the multi-jackpot switch, the mix of jackpots and the first-time modal flag.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.updateTopJackpots
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.util.getMultiJackpotPreviewState
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

/**
 * Composable body that builds stores from the given flags and counts and renders GameInfoModal
 * inside them, within a game data store holding the preview game data; the jackpot counts go
 * straight to getMultiJackpotPreviewState.
 */
internal class GameInfoModalPreviewContent(
    private val isMultiJackpotEnabled: Boolean,
    private val isUserLoggedIn: Boolean,
    private val localGameInfoModalReducer: (GameInfoModalState, Action) -> GameInfoModalState,
    private val pcjpOptedInCount: Int,
    private val pcjpOptedOutCount: Int,
    private val marketingJackpotCount: Int,
    private val unavailableJackpotCount: Int,
    private val hasOtherUserWonAJackpot: Boolean,
    private val hasProviderJackpot: Boolean,
    private val hasErrorJackpot: Boolean,
    private val hasRemovedJackpot: Boolean,
    private val shouldShowJackpotFirstTimeModal: Boolean,
    private val onDismissAdditionalAction: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    /**
     * Entry point when this object is called as a composable lambda; the game data store is set up
     * first, so Body and GameInfoModal compose beneath it.
     */
    @Composable
    override fun invoke() {
        // The body is composed inside this provider, so any read of LocalGameDataStore below gets
        // the fixed preview game data.
        StoreProvider(
            LocalGameDataStore,
            // Preview store: the reducer leaves the preview game data unchanged.
            createStore({ state: GameDataState, _: Action -> state }, getInfoModalPreviewGameDataState()),
            content = { Body() },
        )
    }

    /**
     * Sets up the remaining stores with the info modal store outermost and the multi-jackpot store
     * directly around GameInfoModal; the jackpot list store is not provided through a composition
     * local and reaches GameInfoModal only as an argument.
     */
    @Composable
    private fun Body() {
        // Starts from the preview state for the given login status and overrides only
        // isMultiJackpotEnabled, so every other field keeps its preview value.
        val infoModalState =
            getInfoModalPreviewState(
                isUserLoggedIn = isUserLoggedIn
            ).copy(isMultiJackpotEnabled = isMultiJackpotEnabled)

        // The caller's reducer is the only one here that could react to actions; passing
        // GameInfoModalPreviewReducer makes this store fixed too.
        val infoModalStore = createStore(reducer = localGameInfoModalReducer, initialState = infoModalState)
        StoreProvider(LocalGameInfoModalStore, infoModalStore) {
            // The eight counts and flags pass through as given, and the result then goes through
            // updateTopJackpots with the fixed string "appVersion" as its app version.
            val multiJackpotState = getMultiJackpotPreviewState(
                pcjpOptedInCount = pcjpOptedInCount,
                pcjpOptedOutCount = pcjpOptedOutCount,
                marketingJackpotCount = marketingJackpotCount,
                unavailableJackpotCount = unavailableJackpotCount,
                hasOtherUserWonAJackpot = hasOtherUserWonAJackpot,
                hasProviderJackpot = hasProviderJackpot,
                hasErrorJackpot = hasErrorJackpot,
                hasRemovedJackpot = hasRemovedJackpot
            ).let { updateTopJackpots(it, appVersion = "appVersion") }

            // Only shouldShowJackpotFirstTimeModal is set here; any other JackpotListViewState
            // fields keep their constructor defaults.
            val mockJackpotListViewState = JackpotListViewState(shouldShowJackpotFirstTimeModal = shouldShowJackpotFirstTimeModal)
            // Identity reducer, so the multi-jackpot state stays exactly as built above whatever
            // action is dispatched.
            val previewMultiJackpotStateReducer: (MultiJackpotState, Action) -> MultiJackpotState =
                { state: MultiJackpotState, _: Action ->
                    state
                }

            val multiJackpotStore =
                createStore(reducer = previewMultiJackpotStateReducer, initialState = multiJackpotState)

            val mockJackpotListViewStateReducer: (JackpotListViewState, Action) -> JackpotListViewState =
                { state, _ ->
                    state
                }

            val jackpotListStore =
                createStore(
                    reducer = mockJackpotListViewStateReducer,
                    initialState = mockJackpotListViewState
                )
            // Provided so that code below can read this store through LocalMultiJackpotStore; the
            // same instance is also passed to GameInfoModal as an argument.
            StoreProvider(
                LocalMultiJackpotStore,
                multiJackpotStore
            ) {
                // Both callbacks come straight from the constructor; passing
                // GameInfoModalPreviewNoOpClose as onClose makes closing do nothing.
                GameInfoModal(
                    onDismissAdditionalAction = onDismissAdditionalAction,
                    jackpotListViewStateStore = jackpotListStore,
                    multiJackpotStateStore = multiJackpotStore,
                    onClose = onClose
                )
            }
        }
    }
}
