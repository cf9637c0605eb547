/*
 * Runs the jackpot section's state as a redux store whose reducer copies each Set action's payload
 * into one field of JackpotSectionState, while a middleware turns taps, opt-in, opt-out and
 * tooltip-save actions into side effects. A tap reads the stored sectionType, passes a login gate
 * on a background scope, then dispatches an opt action back into the same store, and the
 * middleware hands that action to the repository. All background work runs on one scope that
 * onCleared cancels.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import com.jalvolia.casino.core.util.CasinoGatedActionUtility
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO and drives every coroutine launched on scope, so gate
 * checks, dispatches from taps and DataStore writes all run off the main thread.
 */
class JackpotSectionViewModelImpl(
    private val multiJackpotRepository: MultiJackpotRepository,
    private val gatedActionUtility: CasinoGatedActionUtility,
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val gameDataRepository: GameDataRepository,
    private val authenticationManager: AuthenticationManager,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    context: Context,
) : ViewModel(), JackpotSectionViewModel {
    /**
     * This scope is separate from viewModelScope, which is why onCleared must cancel it by hand.
     */
    private val scope = CoroutineScope(coroutineDispatcher)

    // Handled actions are consumed here; any other action is returned as is.
    private val middleware =
        createMiddleware { store: Store<JackpotSectionState>, next, action: Action ->
            when (action) {
                is JackpotSectionAction.JackpotCellHasBeenTapped -> handleJackpotCellHasBeenTapped(
                    store,
                    action,
                    scope
                )

                is JackpotSectionAction.OptIntoJackpot -> optIntoJackpot(action.jackpotId)
                is JackpotSectionAction.OptOutOfJackpot -> optOutOfJackpot(action.jackpotId)
                is JackpotSectionAction.SaveHasSeenOptInAvailableJackpotToolTip -> handleJackpotOptInAvailableToolTipFirstTimeModalStorage(
                    context,
                    scope,
                    action
                )

                else -> action
            }
        }

    /**
     * Each Set action replaces exactly one field, and every other action leaves the state as it
     * was. For example, SetSectionType(OptedIn) stores OptedIn, and a later tap then takes the
     * opt-out branch below.
     */
    override val store: Store<JackpotSectionState> = createStore(
        reducer = { state, action ->
            when (action) {
                is JackpotSectionAction.SetCurrentGameId -> state.copy(
                    currentGameId = action.gameId
                )

                is JackpotSectionAction.SetSectionType -> state.copy(
                    sectionType = action.sectionType
                )

                is JackpotSectionAction.SetSortedJackpotIds -> state.copy(
                    alreadySortedJackpots = action.jackpotIds
                )

                is JackpotSectionAction.SetProviderJackpot -> state.copy(
                    providerJackpot = action.providerJackpotModelV2,
                )

                is JackpotSectionAction.SetJackpotWins -> state.copy(
                    jackpotWins = action.jackpotWins
                )

                is JackpotSectionAction.ShowOptInAvailableJackpotToolTip -> state.copy(
                    showOptInAvailableJackpotToolTip = action.showOptInAvailableJackpotToolTip
                )

                else -> state
            }
        },
        initialState = JackpotSectionState(),
        enhancer = applyMiddleware(middleware)
    )

    /**
     * The tracking call runs at once on the caller's thread, before the gated coroutine finishes,
     * so it is recorded whether or not the user passes the gate.
     */
    private fun handleJackpotCellHasBeenTapped(
        store: Store<JackpotSectionState>,
        tapped: JackpotSectionAction.JackpotCellHasBeenTapped,
        scope: CoroutineScope
    ) {
        // stateFlow.value must be an AuthenticationState, because the cast throws otherwise.
        val isLoggedIn = (authenticationManager.stateFlow.value as AuthenticationState).isLoggedIn
        // When the user has to log in first, the tapped game's info modal is reopened afterwards.
        val relaunchGame =
            if (isLoggedIn) {
                // A user who is already logged in needs nothing rerun after the gate.
                suspend {}
            } else {
                suspend {
                    // The modal is shown from a new Main-thread scope and is not awaited, so the
                    // lambda returns at once. That scope is not cancelled by onCleared.
                    CoroutineScope(Dispatchers.Main).launch {
                        // If the repository has no game for this id, no modal is shown.
                        gameDataRepository.getGame(tapped.gameId)?.let {
                            casinoLobbyProvider.showGameInfoModal(
                                it, "Relaunching after successful log in", null
                            )
                        }
                    }
                    // This keeps the lambda's result as Unit instead of the launched Job, matching
                    // the logged-in branch.
                    Unit
                }
            }
        // Only OptedIn and Available sections react to a tap. Any other status does nothing and
        // tracks nothing.
        when (store.state.sectionType) {
            JackpotV2AvailabilityStatus.OptedIn -> {
                // The opt-out action is dispatched only when requirePlayspan returns true. The
                // dispatch then comes back through the middleware to optOutOfJackpot.
                scope.launch {
                    if (
                        gatedActionUtility.requirePlayspan(relaunchGame)
                    ) {
                        store.dispatch(
                            JackpotSectionAction.OptOutOfJackpot(
                                jackpotId = tapped.jackpotId
                            )
                        )
                    }
                }
                // isOptedIn gives the state the tap asks for, so it is false here because an
                // opted-in cell is opting out.
                multiJackpotRepository.trackJackpotCellOptIn(
                    jackpotId = tapped.jackpotId,
                    isFullCell = tapped.inGame,
                    jackpotIndex = tapped.jackpotRank,
                    isOptedIn = false
                )
            }

            JackpotV2AvailabilityStatus.Available -> {
                scope.launch {
                    if (
                        gatedActionUtility.requirePlayspan(relaunchGame)
                    ) {
                        store.dispatch(
                            JackpotSectionAction.OptIntoJackpot(
                                jackpotId = tapped.jackpotId
                            )
                        )
                    }
                }
                // isOptedIn is true here because an available cell is opting in.
                multiJackpotRepository.trackJackpotCellOptIn(
                    jackpotId = tapped.jackpotId,
                    isFullCell = tapped.inGame,
                    jackpotIndex = tapped.jackpotRank,
                    isOptedIn = true
                )
            }

            else -> {}
        }
    }

    /**
     * DataStore's edit suspends, so the write is launched on scope. It updates only the persisted
     * flag and leaves the store's showOptInAvailableJackpotToolTip field unchanged.
     */
    private fun handleJackpotOptInAvailableToolTipFirstTimeModalStorage(
        context: Context,
        scope: CoroutineScope,
        action: JackpotSectionAction.SaveHasSeenOptInAvailableJackpotToolTip
    ) {
        scope.launch {
            val jackpotSectionViewStore = context.jackpotSectionViewStore
            jackpotSectionViewStore.edit { preferences ->
                preferences[jackpotOptInAvailableToolTipKey] = action.hasSeenToolTip
            }
        }
    }

    /**
     * This is reached only when the tap handler, or any other caller, dispatches OptIntoJackpot
     * through the middleware.
     */
    private fun optIntoJackpot(jackpotId: String) {
        multiJackpotRepository.optInJackpot(jackpotId = jackpotId)
    }

    private fun optOutOfJackpot(jackpotId: String) {
        multiJackpotRepository.optOutJackpot(jackpotId = jackpotId)
    }

    /**
     * Cancelling here stops pending gate checks, dispatches and preference writes that are still
     * running on scope.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
