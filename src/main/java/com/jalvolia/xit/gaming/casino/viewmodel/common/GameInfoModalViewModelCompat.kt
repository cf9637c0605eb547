/*
 * Runs a game info modal through a Redux-style store: each action goes through a middleware that
 * does side effects such as game lookup, game launch, alerts and tracking, and through a reducer
 * that builds the next GameInfoModalState. An Initialize action records the launch context and
 * analytics properties and resolves the game from the game data cache or from
 * WiseauSingleGameRepository. A coroutine then dispatches SetInitializedState and
 * SetIsMultiJackpotEnabled back into the store. Collectors started in init turn modal visibility,
 * jackpot opt status and user key changes into actions. Launch actions hide the modal in the
 * reducer and start the game in the middleware, reading the launch context, deeplink flag and
 * analytics map that Initialize stored.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.analytics.GameInfoModalAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.init.getOperatorType
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.init.JackpotActionsProvider
import com.jalvolia.xit.gaming.casino.model.JackpotOptStatusUpdate
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are read only by property initializers and init (the
 * middleware, the reducer, the collectors and multiJackpotStore), so they are not kept as
 * properties of the class.
 */
abstract class GameInfoModalViewModelCompat(
    val trackingCoordinator: TrackingCoordinator,
    val gameDetailsProvider: GameDetailsProvider,
    val brandConfigProvider: BrandConfigProvider,
    val glgwProvider: GLGWProvider,
    val resourceHandler: ResourceHandler,
    jackpotActionsProvider: JackpotActionsProvider,
    userProvider: UserProvider,
    gameLaunchProvider: GameLaunchProvider,
    gamesEventsProvider: GamesEventsProvider,
    gameDataRepository: GameDataRepository,
    featureFlagProvider: FeatureFlagProvider,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    multiJackpotRepository: MultiJackpotRepository,
) : ViewModel() {

    /**
     * Exposes the multi-jackpot repository's store as it is; this class never dispatches to it.
     */
    val multiJackpotStore: Store<MultiJackpotState> = multiJackpotRepository.store

    /**
     * Set by handleInitialize. Until then it stays empty, so a launch context built before
     * Initialize would read "Native Game info modal from [] - ...".
     */
    private var launchContext = ""
    /**
     * Replaced as a whole on each Initialize, then passed by reference to every launch call and to
     * the opt-in event.
     */
    private var analyticsProperties: MutableMap<String, Any> = mutableMapOf()

    /**
     * These four labels name the tapped button in launchGameContext.
     */
    private val playCash = "Play Cash"
    private val casinoCredits = "Casino Credits"
    private val demo = "Demo"
    private val optInAndPlay = "Opt in And Play"
    /**
     * True when the Initialize launch context contains "Deeplink", with case counted. It switches
     * launchGameContext to pass the raw context through.
     */
    private var isDeeplinkLaunch = false

    /**
     * The lambda reads isDeeplinkLaunch and launchContext when it is called, not when it is
     * created, so it reflects the latest Initialize. For example, context "Lobby" and label Play
     * Cash give "Native Game info modal from [Lobby] - Play Cash button tapped". A context of
     * "Home Deeplink" is returned unchanged.
     */
    private var launchGameContext: (String) -> String = { contextButtonType ->
        if (isDeeplinkLaunch) {
            launchContext
        } else {
            "Native Game info modal from [$launchContext] - $contextButtonType button tapped"
        }
    }

    /**
     * This must be declared before store. Kotlin runs property initializers in order, and store
     * passes this value to applyMiddleware, so moving it below store would hand over an
     * uninitialized value.
     */
    private val gameInfoModalMiddleware: (Store<GameInfoModalState>) -> (next: (Action) -> Unit) -> (action: Action) -> Unit =
        createMiddleware { store, next, action ->
            next(action)
            when (action) {
                is GameInfoModalActions.Initialize -> {
                   // Initialize has no reducer case, so all of its work, including the later
                   // state-setting dispatches, happens here.
                   handleInitialize(action, gamesEventsProvider, gameDataRepository, wiseauSingleGameRepository, featureFlagProvider)
                }

                is GameInfoModalActions.LaunchCashGame -> {
                    // The reducer also has a case for this action, which sets
                    // isGameInfoModalShowing to false; the launch itself happens here.
                    handleLaunchCashGame(store.state, gameDataRepository, gameLaunchProvider)
                }

                is GameInfoModalActions.LaunchCasinoCreditsGame -> {
                    handleLaunchCasinoCreditsGame(
                        store.state,
                        gameDataRepository,
                        gameLaunchProvider,
                        action
                    )
                }

                is GameInfoModalActions.LaunchDemo -> {
                    handleLaunchDemoGame(store.state, gameDataRepository, gameLaunchProvider)
                }

                is GameInfoModalActions.LaunchMultiJackpotGame -> {
                    handleLaunchMultiJackpotGame(store.state, gameDataRepository, gameLaunchProvider)
                }

                is GameInfoModalActions.OptOut -> {
                    // No reducer change is made for OptOut. The resulting opt status comes back
                    // through jackpotOptStatusFlow in init as OptStatusUpdated actions.
                    jackpotActionsProvider.playerContributionOptOutButtonTapped(store.state.gameDetails.guid)
                    trackOptOutEvent(store.state)
                }

                is GameInfoModalActions.OptInAndPlay -> {
                    handleLaunchOptInAndPlay(store.state, gameDataRepository, gameLaunchProvider)
                }

                is GameInfoModalActions.TrackGameInfoModalClosed -> {
                    trackGameInfoModalCloseEvent(store.state, gameDataRepository)
                }

                is GameInfoModalActions.JackpotTermsTapped -> {
                    // A modal without a jackpot sends an empty id to onJackpotTermsTapped.
                    val jackpotId = store.state.jalvoLiaJackpot?.id ?: ""
                    gameDetailsProvider.onJackpotTermsTapped(jackpotId)
                }

                is GameInfoModalActions.OptStatusUpdated -> {
                    // OptStatusUpdated is handled twice: the reducer updates this modal's jackpot
                    // copy, and this call updates the shared game data store.
                    handleUpdateGameDataWithOptStatus(store.state, gameDataRepository, action)
                }
                is GameInfoModalActions.DisplayGameIsUnavailableAlert -> {
                    // Shows the alert and tracks it only; the reducer leaves the state unchanged
                    // for this action.
                    handleDisplayGameIsUnavailableAlert(glgwProvider, action)
                }
            }
        }

    // Game Info Modal Store
    val store = createStore(
        reducer = { state, action ->
            var newState = state

            when (action) {
                is GameInfoModalActions.SetInitializedState -> {
                    // Dispatched from the Initialize coroutine once a game has been looked up.
                    newState = handleSetInitializedState(newState, action, gameDataRepository)
                }

                is GameInfoModalActions.SetInitializedStateFromGuid -> {
                    // Resolves the game synchronously from the game data cache inside the reducer,
                    // with no network fallback, unlike Initialize.
                    newState =
                        handleSetInitializedStateFromGuid(newState, action, gameDataRepository)
                }

                is GameInfoModalActions.LaunchCashGame -> {
                    // Each launch action and OptInAndPlay hide the modal here, in the same way;
                    // the middleware then starts the game.
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.LaunchCasinoCreditsGame -> {
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.LaunchDemo -> {
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.LaunchMultiJackpotGame -> {
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.OptInAndPlay -> {
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.TrackGameInfoModalClosed -> {
                    // Closing the modal both hides it here and sends the close analytics event in
                    // the middleware.
                    newState = newState.copy(isGameInfoModalShowing = false)
                }

                is GameInfoModalActions.OptStatusUpdated -> {
                    newState = handleOptStatusUpdated(newState, action)
                }

                is GameInfoModalActions.UserKeyUpdated -> {
                    // A null or empty user key counts as logged out; any other key counts as
                    // logged in.
                    newState = newState.copy(isUserLoggedIn = !action.userKey.isNullOrEmpty())
                }

                is GameInfoModalActions.SetIsComposedLayout -> {
                    newState = newState.copy(isComposedLayout = action.isComposedLayout)
                }

                is GameInfoModalActions.SetIsGameUnableToBeFound -> {
                    newState = newState.copy(isGameUnableToBeFound = action.isGameUnableToBeFound)
                }

                is GameInfoModalActions.GameInfoModalVisibilityUpdated -> {
                    // Driven by the visibility flow collector in init, so outside changes to
                    // visibility reach this state.
                    newState = newState.copy(isGameInfoModalShowing = action.isVisible)
                }

                is GameInfoModalActions.SetIsMultiJackpotEnabled -> {
                    newState = newState.copy(isMultiJackpotEnabled = action.value)
                }

                else -> {}
            }

            newState
        }, GameInfoModalState(), applyMiddleware(gameInfoModalMiddleware)
    )

    /**
     * Runs after the store property exists, because store is declared above init. The three
     * collectors run on coroutineDispatcher, which is Dispatchers.IO unless overridden, so they
     * dispatch into the store from that dispatcher. viewModelScope cancels them when the ViewModel
     * is cleared.
     */
    init {
        // Listen to modal visibility changes.
        viewModelScope.launch(coroutineDispatcher) {
            // Each emitted Boolean becomes a GameInfoModalVisibilityUpdated action.
            gameDetailsProvider.getGameInfoModalVisibilityFlow().collect { isAppearing ->
                store.dispatch(GameInfoModalActions.GameInfoModalVisibilityUpdated(isAppearing))
            }
        }

        // Listen to Opt Status Changes.
        viewModelScope.launch(coroutineDispatcher) {
            // Every opt status emission, Loading included, is dispatched, so the reducer can show
            // and clear the opt-out button spinner.
            jackpotActionsProvider.jackpotOptStatusFlow.collect {
                store.dispatch(GameInfoModalActions.OptStatusUpdated(it))
            }
        }

        // Listen to User Key Changes.
        viewModelScope.launch(coroutineDispatcher) {
            // Emits the raw user key; the reducer turns it into isUserLoggedIn.
            userProvider.userKeyFlow.collect { userKey ->
                store.dispatch(GameInfoModalActions.UserKeyUpdated(userKey))
            }
        }

        // Initialize Analytics
        analyticsProperties["IsFromGameInfoModal"] = true
    }

    private fun getStateFromGame(
        game: Game,
        canUseFreeCredits: Boolean,
        gameDataRepository: GameDataRepository,
        state: GameInfoModalState = GameInfoModalState()
    ): GameInfoModalState {
        // The result starts from the given state, or from a default GameInfoModalState when none
        // is passed. Fields not set here or by the caller keep their values from that state, for
        // example isVisible, isComposedLayout, isMultiJackpotEnabled and isLoading.
        val gameDetails = GameDetails(game.guid, canUseFreeCredits, game)
        // A game with no jackpot id is looked up under an empty key. When that key has no entry,
        // jalvoLiaJackpot becomes null, which later decides hasJackpot in the close event.
        val jackpot =
            gameDataRepository.store.state.jpIdToJalvoLiaJackpotMap[game.jalvoLiaJackpotID ?: ""]
        return state.copy(
            gameDetails = gameDetails,
            jalvoLiaJackpot = jackpot
        )
    }

    /**
     * Shows a generic error alert with two string resources and then sends an Omnom event. A null
     * guid is reported as the text "GUID was null".
     */
    private fun handleDisplayGameIsUnavailableAlert(
        glgwProvider: GLGWProvider,
        action: GameInfoModalActions.DisplayGameIsUnavailableAlert
    ) {
        glgwProvider.showErrorAlert(
            resourceHandler.getStringResource(R.string.generic_error_alert_title),
            resourceHandler.getStringResource(R.string.game_unavailable_alert_message)
        )

        trackingCoordinator.trackEvent(
            TrackingHelper.buildOmnomTrackEvent(
                eventName = "GameIsUnavailableAlert",
                props = hashMapOf(
                    "ErrorContext" to "Game Is Unavailable Alert was displayed as no data for the requested game info modal was found",
                    "ErrorReason" to "Game with Guid: ${action.guid ?: "GUID was null"} was not able to be found in cache or via Wiseau"
                )
            )
        )
    }

    /**
     * Stores the launch context, analytics map and deeplink flag first. The launch and tracking
     * handlers read these fields later, so every dispatch here depends on Initialize having run.
     */
    private fun handleInitialize(
        action: GameInfoModalActions.Initialize,
        gamesEventsProvider: GamesEventsProvider,
        gameDataRepository: GameDataRepository,
        wiseauSingleGameRepository: WiseauSingleGameRepository,
        featureFlagProvider: FeatureFlagProvider
    ) {
        launchContext = action.launchContext
        // A null analytics map from the action becomes an empty one. Either way the
        // "IsFromGameInfoModal" entry set in init is lost, which is why the key is added again
        // below.
        analyticsProperties = action.analyticsProperties?.toMutableMap() ?: mutableMapOf()
        isDeeplinkLaunch = action.launchContext.contains("Deeplink")

        // Update analytics
        analyticsProperties["IsFromGameInfoModal"] = true

        // An empty guid never reaches the coroutine, so SetIsMultiJackpotEnabled is not dispatched
        // in that case.
        if (action.guid.isNotEmpty()) {
            // A cache hit skips both remote fetches below.
            val game = gameDataRepository.store.state.gameGuidToGameMap[action.guid]

            // Launched without coroutineDispatcher, so this coroutine uses viewModelScope's own
            // dispatcher rather than the one the collectors use.
            viewModelScope.launch {
                // Look the game up by GUID, falling back to its alias when that fails.
                val foundGame = game ?: try {
                    // UUID.fromString is used only as a format check: a string that parses is
                    // fetched as a GUID. Any IllegalArgumentException thrown inside the try,
                    // including one from the fetch, falls through to the alias lookup.
                    UUID.fromString(action.guid)
                    wiseauSingleGameRepository.fetchGameFromGuid(action.guid, true)
                } catch (e: IllegalArgumentException) {
                    // For example, a guid such as "some-game-alias" fails UUID parsing and is
                    // looked up as an alias.
                    wiseauSingleGameRepository.fetchGameFromAlias(action.guid, true)
                }

                if (foundGame == null) {
                    // Set isGameUnableToBeFound to true as no data for the given game could be found.
                    store.dispatch(GameInfoModalActions.SetIsGameUnableToBeFound(true))
                } else {
                    // A game found by either path is added to the games cache, and its jackpot to
                    // the jackpot cache when there is one, before the state is set.
                    gamesEventsProvider.addGamesToCache(listOf(foundGame))

                    val jackpot = gameDataRepository.getJalvoliaJackpot(foundGame.jalvoLiaJackpotID)
                    if (jackpot != null) {
                        gamesEventsProvider.addJackpotsToCache(listOf(jackpot))
                    }
                    // isUserLoggedIn and canUseFreeCredits are read from gameDetailsProvider at
                    // this moment. canUseFreeCredits is called with the string from the action,
                    // which may be an alias.
                    store.dispatch(
                        GameInfoModalActions.SetInitializedState(
                            foundGame,
                            gameDetailsProvider.isUserLoggedIn(),
                            gameDetailsProvider.canUseFreeCredits(action.guid)
                        )
                    )
                }

                // Multi-jackpot is on only when both flags are enabled. It is dispatched whether
                // or not the game was found.
                val isMultiJackpotEnabled = featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)
                        && featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled)

                store.dispatch(
                    GameInfoModalActions.SetIsMultiJackpotEnabled(
                        isMultiJackpotEnabled
                    )
                )
            }

        } else {
            // set isGameUnableToBeFound to true as there is no GUID present, and thus the game cannot be found.
            store.dispatch(GameInfoModalActions.SetIsGameUnableToBeFound(true))
        }
    }

    /**
     * Prefers the game data cache entry for the current guid and falls back to the game held in
     * state. A logged-in user gets launchCashGame; otherwise launchGame is used, which takes
     * analytics before context.
     */
    private fun handleLaunchCashGame(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider
    ) {
        val game = gameDataRepository.store.state.gameGuidToGameMap[store.state.gameDetails.guid]
            ?: state.gameDetails.game

        if (game != null) {
            if (state.isUserLoggedIn) {
                gameLaunchProvider.launchCashGame(
                    game,
                    launchGameContext(playCash),
                    analyticsProperties
                )
            } else {
                gameLaunchProvider.launchGame(
                    game,
                    analyticsProperties,
                    launchGameContext(playCash)
                )
            }
        } else {
            // When neither source has the game, nothing is launched and only a warning is logged,
            // although the reducer has already hidden the modal.
            DkLog.w(TAG, "handleLaunchCashGame() unable to find a valid/non-null game")
        }
    }

    /**
     * Unlike the other launch handlers, this one looks up the cache by the guid carried in the
     * action, not the state's guid, and it has no logged-in branch.
     */
    private fun handleLaunchCasinoCreditsGame(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider,
        action: GameInfoModalActions.LaunchCasinoCreditsGame
    ) {
        val game =
            gameDataRepository.store.state.gameGuidToGameMap[action.guid] ?: state.gameDetails.game

        if (game != null) {
            gameLaunchProvider.launchCasinoCreditsGame(
                game,
                launchGameContext(casinoCredits),
                analyticsProperties
            )
        } else {
            DkLog.w(TAG, "handleLaunchCasinoCreditsGame() unable to find a valid/non-null game")
        }
    }

    /**
     * Demo launches do not check login state.
     */
    private fun handleLaunchDemoGame(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider
    ) {
        val game = gameDataRepository.store.state.gameGuidToGameMap[store.state.gameDetails.guid]
            ?: state.gameDetails.game

        if (game != null) {
            gameLaunchProvider.launchDemoGame(
                game,
                launchGameContext(demo),
                analyticsProperties
            )
        } else {
            DkLog.w(TAG, "handleLaunchDemoGame() unable to find a valid/non-null game")
        }
    }

    /**
     * Same shape as handleLaunchCashGame, but a logged-in user goes to launchMultiJackpotGame. The
     * context still uses the Play Cash label.
     */
    private fun handleLaunchMultiJackpotGame(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider
    ) {
        val game = gameDataRepository.store.state.gameGuidToGameMap[store.state.gameDetails.guid]
            ?: state.gameDetails.game

        if (game != null) {
            if (state.isUserLoggedIn) {
                gameLaunchProvider.launchMultiJackpotGame(
                    game,
                    launchGameContext(playCash),
                    analyticsProperties
                )
            } else {
                gameLaunchProvider.launchGame(
                    game,
                    analyticsProperties,
                    launchGameContext(playCash)
                )
            }
        } else {
            DkLog.w(TAG, "handleLaunchMultiJackpotGame() unable to find a valid/non-null game")
        }
    }

    private fun handleLaunchOptInAndPlay(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider
    ) {
        // The opt-in event is tracked before the game is resolved, so it is sent even when no game
        // is found and nothing launches.
        trackOptInEvent(store.state)

        val game = gameDataRepository.store.state.gameGuidToGameMap[store.state.gameDetails.guid]
            ?: state.gameDetails.game

        if (game != null) {
            gameLaunchProvider.launchCashGameOptIn(
                game,
                launchGameContext(optInAndPlay),
                analyticsProperties
            )
        } else {
            DkLog.w(TAG, "handleLaunchOptInAndPlay() unable to find a valid/non-null game")
        }
    }

    // Handle Opt Status Updates.
    private fun handleOptStatusUpdated(
        state: GameInfoModalState,
        action: GameInfoModalActions.OptStatusUpdated
    ): GameInfoModalState {
        // When the modal has no jackpot, OptedIn and OptedOut still clear the spinner but leave
        // jalvoLiaJackpot null.
        val jackpot = state.jalvoLiaJackpot

        // Loading turns the opt-out spinner on, and Active turns it off. OptedIn maps to
        // PCJPOptStatus.OptedIn and OptedOut to NotOptedIn, both clearing the spinner. Any other
        // status returns the state unchanged.
        return when (action.optStatus) {
            JackpotOptStatusUpdate.Loading -> {
                state.copy(isOptOutButtonLoading = true)
            }

            JackpotOptStatusUpdate.Active -> {
                state.copy(isOptOutButtonLoading = false)
            }

            JackpotOptStatusUpdate.OptedIn -> {
                state.copy(
                    jalvoLiaJackpot = jackpot?.copy(userOptStatus = PCJPOptStatus.OptedIn),
                    isOptOutButtonLoading = false
                )
            }

            JackpotOptStatusUpdate.OptedOut -> {
                state.copy(
                    jalvoLiaJackpot = jackpot?.copy(userOptStatus = PCJPOptStatus.NotOptedIn),
                    isOptOutButtonLoading = false
                )
            }

            else -> {
                state
            }
        }
    }

    private fun handleSetInitializedState(
        state: GameInfoModalState,
        action: GameInfoModalActions.SetInitializedState,
        gameDataRepository: GameDataRepository
    ): GameInfoModalState {
        // A null game keeps the prior state and marks the game as unavailable. A found game
        // updates the prior state through getStateFromGame.
        action.game?.let {
            // The return inside let leaves the whole function, so run executes only when game is
            // null. operatorType is read from the brand config on every initialization.
            return getStateFromGame(it, action.canUseFreeCredits, gameDataRepository, state).copy(
                isUserLoggedIn = action.isUserLoggedIn,
                operatorType = brandConfigProvider.getOperatorType(),
                isGameUnableToBeFound = false
            )
        } ?: run {
            return state.copy(
                isUserLoggedIn = action.isUserLoggedIn,
                operatorType = brandConfigProvider.getOperatorType(),
                isGameUnableToBeFound = true
            )
        }
    }

    /**
     * A null guid is looked up under an empty key. Only the game data cache is consulted, and a
     * miss marks the game as unable to be found while keeping the prior state.
     */
    private fun handleSetInitializedStateFromGuid(
        state: GameInfoModalState,
        action: GameInfoModalActions.SetInitializedStateFromGuid,
        gameDataRepository: GameDataRepository
    ): GameInfoModalState {
        val gameMap = gameDataRepository.store.state.gameGuidToGameMap
        val game = gameMap[action.guid ?: ""]

        game?.let {
            return getStateFromGame(it, action.canUseFreeCredits, gameDataRepository, state).copy(
                isUserLoggedIn = action.isUserLoggedIn,
                operatorType = brandConfigProvider.getOperatorType(),
                isGameUnableToBeFound = false
            )
        } ?: run {
            return state.copy(
                isUserLoggedIn = action.isUserLoggedIn,
                operatorType = brandConfigProvider.getOperatorType(),
                isGameUnableToBeFound = true
            )
        }
    }

    /**
     * Changes the game data store only for a final opt status: Loading, Active and any other value
     * return at once.
     */
    private fun handleUpdateGameDataWithOptStatus(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository,
        action: GameInfoModalActions.OptStatusUpdated
    ) {
        if (action.optStatus != JackpotOptStatusUpdate.OptedIn && action.optStatus != JackpotOptStatusUpdate.OptedOut) return

        // The game must be in the game data cache and have a non-empty jackpot id; otherwise
        // nothing is dispatched. The game held in modal state is not used as a fallback here.
        val game = gameDataRepository.store.state.gameGuidToGameMap[state.gameDetails.guid] ?: return
        val jackpotId = game.jalvoLiaJackpotID

        if (jackpotId.isNullOrEmpty()) return

        // For example, OptedOut becomes PCJPOptStatus.NotOptedIn, which is sent with the game's
        // jackpot id.
        val optStatus = if (action.optStatus == JackpotOptStatusUpdate.OptedIn) {
            PCJPOptStatus.OptedIn
        } else {
            PCJPOptStatus.NotOptedIn
        }

        // Dispatch opt-in/opt-out update to the game data store.
        gameDataRepository.store.dispatch(
            GameDataActions.UpdateJackpotOptStatus(
                jackpotId,
                optStatus
            )
        )
    }

    private fun trackGameInfoModalCloseEvent(
        state: GameInfoModalState,
        gameDataRepository: GameDataRepository
    ) {
        val gameGuid = state.gameDetails.guid
        // The game name comes from the repository, not from state, and is empty when the
        // repository has no game for that guid.
        val gameName = gameDataRepository.getGame(state.gameDetails.guid)?.name ?: ""
        val hasJackpot = state.jalvoLiaJackpot != null

        val event = GameInfoModalAnalyticsBuilder.buildInfoModalClosed(
            gameGuid = gameGuid,
            gameName = gameName,
            isJalvoLiaJackpot = hasJackpot
        )
        trackingCoordinator.trackEvent(event)
    }

    /**
     * Includes the current analytics map along with the guid and launch context.
     */
    private fun trackOptInEvent(state: GameInfoModalState) {
        val event = GameInfoModalAnalyticsBuilder.buildInfoModalOptIn(
            state.gameDetails.guid,
            launchContext,
            analyticsProperties
        )
        trackingCoordinator.trackEvent(event)
    }

    /**
     * Unlike the opt-in event, this one carries no analytics map.
     */
    private fun trackOptOutEvent(state: GameInfoModalState) {
        val event = GameInfoModalAnalyticsBuilder.buildInfoModalOptOut(
            state.gameDetails.guid,
            launchContext
        )
        trackingCoordinator.trackEvent(event)
    }

    companion object {
        /**
         * Tag used for the warnings logged when a launch handler cannot find a game.
         */
        private const val TAG = "GameInfoModalViewModel"
    }
}
