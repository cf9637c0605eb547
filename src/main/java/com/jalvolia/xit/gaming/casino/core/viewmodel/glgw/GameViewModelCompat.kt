/*
 * Connects a game's launch and in-game events to a Redux-style store that drives the native game
 * view. The init block starts several collectors on viewModelScope. Launch-manager state turns a
 * ready launch URL into a LaunchUrlReady action, and pusher events become alerts, tracking calls
 * or actions. Jackpot flows from two repositories can switch the play mode between Jackpot and
 * Cash. A ten-second timer dispatches InitializeDelayed unless an initialization success arrives
 * first, either already present in the launch state or as a pusher event, and the held WebView is
 * torn down on onCleared and onDestroy.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.glgw

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.utils.JsonUtils
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditTransaction
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.GameInitializationSuccessEvent
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import com.jalvolia.xit.gaming.casino.core.pubsub.events.PlayModeSwitchEvent
import com.jalvolia.xit.gaming.casino.core.pubsub.events.PlayModeSwitchEventV2
import com.jalvolia.xit.gaming.casino.core.pubsub.events.PlayModeSwitchFailedEvent
import com.jalvolia.xit.gaming.casino.core.pubsub.events.PlayerContributionsFailureEvent
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware.createGameViewMiddleware
import com.jalvolia.xit.gaming.casino.core.redux.glgw.reducer.gameViewReducer
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewJackpotWonData
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.redux.middleware.createTrackingMiddleware
import com.jalvolia.xit.gaming.core.ui.alerts.AlertManager
import com.jalvolia.xit.gaming.core.ui.alerts.NotificationType
import com.jalvolia.xit.gaming.core.ui.alerts.SnackbarPosition
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarDuration
import kotlin.jvm.internal.Ref

/**
 * Most constructor arguments go straight into the store's middleware. Only the ones this class's
 * own collectors and callbacks also need are kept as properties. The store's state is the view's
 * source of truth: collectors read state.value for the loaded game, play mode and
 * publicClientSessionId when deciding what to dispatch.
 */
@Instrumented
open class GameViewModelCompat(
    coroutineDispatcher: CoroutineDispatcher,
    gameLaunchManager: GameLaunchManager,
    private val gameDataRepository: GameDataRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val glgwProvider: GLGWProvider,
    gameDetailsProvider: GameDetailsProvider,
    gameEventsProvider: GamesEventsProvider,
    gameRepository: GameRepository,
    private val resourceHandler: ResourceHandler,
    changeUserPlayModeRepository: ChangeUserPlayModeRepository,
    private val trackingCoordinator: TrackingCoordinator,
    val userProvider: UserProvider,
    private val productConfigProvider: ProductConfigProvider,
    context: Context,
    playerJackpotOptOutRepository: PlayerJackpotOptOutRepository,
    appConfigProvider: AppConfigProvider,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    private val multiJackpotRepository: MultiJackpotRepository,
    featureFlagProvider: FeatureFlagProvider,
    orientationManager: OrientationManager,
) : ViewModel() {

    /**
     * Kept as a property so the pusher handlers and gameLaunched can read the launch manager's
     * current state, and orientationChanged can reach its store, after construction.
     */
    private val gameLaunchManager: GameLaunchManager =
        gameLaunchManager

    /**
     * Bound to viewModelScope. The same instance is handed to the middleware, so snackbars raised
     * here and there go through the host states given to setSnackbarHostStates.
     */
    private val alertManager =
        AlertManager(scope = viewModelScope, context = context)

    /**
     * Weak so this ViewModel does not keep a detached WebView from being garbage-collected. It is
     * set by setWebView and reset by clearWebView.
     */
    private var currentWebView: WeakReference<WebView?>? = null

    /**
     * The game view middleware comes first and the tracking middleware second. The game view
     * middleware runs on its own CoroutineScope built from the injected dispatcher, not on
     * viewModelScope. The initial state carries only the app host; everything else arrives through
     * actions.
     */
    val store = createStore(
        reducer = gameViewReducer,
        initialState = GameViewState(appHost = appConfigProvider.appHost),
        enhancer = applyMiddleware(
            createGameViewMiddleware(
                scope = CoroutineScope(coroutineDispatcher),
                gameLaunchManager = gameLaunchManager,
                gameDataRepository = gameDataRepository,
                glgwProvider = glgwProvider,
                gameDetailsProvider = gameDetailsProvider,
                gamesEventsProvider = gameEventsProvider,
                gameRepository = gameRepository,
                resourceHandler = resourceHandler,
                changeUserPlayModeRepository = changeUserPlayModeRepository,
                trackingCoordinator = trackingCoordinator,
                playerJackpotOptOutRepository = playerJackpotOptOutRepository,
                alertManager = alertManager,
                brandConfigProvider = brandConfigProvider,
                globalCasinoCreditsRepository = globalCasinoCreditsRepository,
                multiJackpotRepository = multiJackpotRepository,
                featureFlagProvider = featureFlagProvider,
                orientationManager = orientationManager
            ),
            createTrackingMiddleware(trackingCoordinator),
        ),
    )

    /**
     * Exposed for the UI. The collectors below also read state.value to compare incoming updates
     * with the loaded game.
     */
    val state = store.stateFlow
    /**
     * The repositories' own stores, exposed so the view can observe jackpot and game data without
     * going through this ViewModel's store.
     */
    val multiJackpotStore = multiJackpotRepository.store
    val gameDataStore = gameDataRepository.store
    /**
     * Compared with the playMode strings in play-mode switch events. On every dispatch that uses
     * it, any other value maps to PlayMode.Cash.
     */
    private val playModeJackpot: String = "Jackpot"

    init {
        // Logs both hash codes in hex so log lines can tie this ViewModel to the launch manager
        // instance it observes.
        DkLog.i(
            tag = "#GLGW GameViewModelInit", message =
                Integer.toHexString(this.hashCode()) +
                    " GLM: " + Integer.toHexString(gameLaunchManager.hashCode())
        )

        // Consume GameLaunchManager state
        viewModelScope.launch {
            // Declared outside the collect lambda, so the relaunch snackbar shows at most once per
            // ViewModel even if several Playing states with gameReload arrive.
            val hasShownReloadingToast = Ref.BooleanRef()
            gameLaunchManager.state.collect { state: GameLaunchState ->
                DkLog.i(
                    tag = "#GLGW GameViewModel", message =
                        "received state update: ${state.launchUrl} : ${state.status}, ${this.hashCode()}"
                )
                // Fires only for a reload that has reached Playing. The title argument falls back
                // to an empty name when the state has no game.
                if (state.status == GameLaunchStatus.Playing && state.gameReload && !hasShownReloadingToast.element) {
                    alertManager.show(
                        notificationType = NotificationType.SnackbarMessage(
                            icon = R.drawable.snackbar_logo,
                            title = resourceHandler.getStringResource(
                                R.string.deposit_funds_relaunching_title,
                                state.game?.name ?: ""
                            ),
                            text = resourceHandler.getStringResource(R.string.deposit_funds_relaunching_content),
                            duration = SnackbarDuration.Long,
                            position = SnackbarPosition.BOTTOM
                        )
                    )
                    hasShownReloadingToast.element = true
                }

                // Only a Launching state that carries a URL produces LaunchUrlReady; every other
                // state is just logged here.
                if (state.status == GameLaunchStatus.Launching && state.launchUrl != null) {
                    // The checks run in order, so a game for which more than one predicate is true
                    // gets the first match. For example, a game where isEvoLiveGame and
                    // isCasinoHubGame both return true becomes EVO_LIVE_GAME. A missing game, or
                    // one matching none of the predicates, gets DEFAULT_GAME.
                    val gameType = when {
                        state.playableGame?.game == null -> GameType.DEFAULT_GAME
                        state.playableGame?.game?.isEvoLiveGame() == true -> GameType.EVO_LIVE_GAME
                        state.playableGame?.game?.isCasinoHubGame() == true -> GameType.CASINO_HUB_GAME
                        state.playableGame?.game?.isElectricPoker() == true -> GameType.ELECTRIC_POKER_GAME
                        else -> GameType.DEFAULT_GAME
                    }

                    // launchUrl is non-null by the check above. jackpotName is the title of the
                    // jackpot found for the game's jackpot ID, and is null when no jackpot is
                    // found or there is no game.
                    store.dispatch(
                        GameViewActions.LaunchUrlReady(
                            url = state.launchUrl!!,
                            playableGame = state.playableGame,
                            playMode = state.playMode,
                            gameLaunchMode = state.gameLaunchMode,
                            jackpotName = gameDataRepository.getJalvoliaJackpot(state.playableGame?.game?.jalvoLiaJackpotID)?.title,
                            gameType = gameType,
                        )
                    )
                }
            }
        }

        // Catches time outs if pusher message didn't succeed
        val refreshUpdateJob = viewModelScope.launch {
            // 10000 ms, so InitializeDelayed fires ten seconds after construction unless an
            // initialization success cancels the job first.
            delay(10000)
            store.dispatch(GameViewActions.InitializeDelayed)
        }

        // In case the game already has an initialized publicClientSessionId
        (gameLaunchManager.state.value).publicClientSessionId?.let {
            refreshUpdateJob.cancel()
            val gameInitializationSuccessEvent = GameInitializationSuccessEvent(
                publicClientSessionId = it
            )
            store.dispatch(
                GameViewActions.GameInitializationSuccessful(
                    gameInitializationSuccessEvent
                )
            )
        }
        // Consume all Pusher events
        viewModelScope.launch {
            // Dispatch is by exact eventName. Names not matched below are logged and otherwise
            // ignored.
            gameLaunchManager.pusherEvents.collect { message: PusherMessage ->
                DkLog.i(
                    tag = "#GLGW GameViewModel", message =
                        "Pusher Event Received: ${message.eventName} ${message.data}"
                )
                when (message.eventName) {
                    "GameInitializationSuccess" -> {
                        // Cancelling the timeout before dispatching keeps InitializeDelayed from
                        // firing after a successful initialization.
                        refreshUpdateJob.cancel()
                        store.dispatch(
                            GameViewActions.GameInitializationSuccessful(
                                Gson().fromJson(
                                    message.data,
                                    GameInitializationSuccessEvent::class.java
                                )
                            )
                        )
                    }

                    "FreeCreditTransaction" -> {
                        // Whatever convertToObject returns is dispatched as is; there is no null
                        // check on this path.
                        JsonUtils().convertToObject(message.data, FreeCreditTransaction::class.java)
                            .also {
                                store.dispatch(
                                    GameViewActions.UpdateFreeCreditTransaction(
                                        freeCreditTransaction = it
                                    )
                                )
                            }
                    }

                    "FailedToLoadLockedFunds" -> {
                        alertManager.show(
                            NotificationType.SnackbarMessage(
                                icon = R.drawable.snackbar_logo,
                                title = resourceHandler.getStringResource(R.string.failed_to_load_locked_funds_title),
                                text = resourceHandler.getStringResource(R.string.failed_to_load_locked_funds_body),
                                duration = SnackbarDuration.Short
                            )
                        )
                    }

                    "TipBlocked" -> {
                        // Shown with no icon or title, unlike the other snackbars in this handler.
                        alertManager.show(
                            NotificationType.SnackbarMessage(
                                text = resourceHandler.getStringResource(R.string.tip_blocked_body),
                                duration = SnackbarDuration.Short
                            )
                        )
                    }

                    "InsufficientFundsTipDebitWithLockedFunds", "InsufficientFunds" -> {
                        // Both insufficient-funds events open the deposit view for the game
                        // currently held by the launch manager. When the game or its jackpot ID is
                        // null, the jackpot map is read with an empty-string key instead.
                        val game = gameLaunchManager.state.value.game
                        val jackpot =
                            gameDataStore.state.jpIdToJalvoLiaJackpotMap[game?.jalvoLiaJackpotID ?: ""]
                        // contextObject is the constructor's Context, captured by the init block,
                        // not an Activity passed in later.
                        store.dispatch(
                            GameViewActions.OpenDepositFunds(
                                game = game,
                                jalvoLiaJackpot = jackpot,
                                context = "Deposit view automatically shown",
                                contextObject = context,
                            )
                        )
                    }

                    "WinningsForfeitedDueToExpiredRolloverBonus" -> {
                        // Informational only: the snackbar is the whole response and no store
                        // action follows.
                        alertManager.show(
                            NotificationType.SnackbarMessage(
                                icon = R.drawable.snackbar_logo,
                                title = resourceHandler.getStringResource(R.string.winning_forfeited_due_to_expired_rollover_bonus_title),
                                text = resourceHandler.getStringResource(R.string.winning_forfeited_due_to_expired_rollover_bonus_body),
                                duration = SnackbarDuration.Short
                            )
                        )
                    }

                    "PlayModeSwitchFailed" -> {

                        // Gson returns null for null or empty data, and in that case the let below
                        // dispatches nothing.
                        val playModeSwitchFailedEvent: PlayModeSwitchFailedEvent? =
                            Gson().fromJson(
                                message.data,
                                PlayModeSwitchFailedEvent::class.java
                            )
                        playModeSwitchFailedEvent?.let {
                            // The event's conversion value is passed through unchanged together
                            // with the constructor's Context.
                            val conversion = playModeSwitchFailedEvent.conversion
                            store.dispatch(
                                GameViewActions.PlayModeSwitchFailed(
                                    context,
                                    conversion
                                )
                            )
                        }
                    }

                    "JackpotDebit" -> {
                        // The animation action is dispatched first; the memory figures are only
                        // measured and logged at warning level afterwards.
                        store.dispatch(GameViewActions.AnimateJackpotContribution)

                        // Dividing by 1048576 (1024 × 1024) converts bytes to MB. For example, max
                        // 512 MB, total 200 MB and free 50 MB give used 150 MB and a logged free
                        // of 512 − 150 = 362 MB. The logged free is headroom against the heap
                        // limit, not the runtime's freeMemory().
                        val maxMemory = Runtime.getRuntime().maxMemory() / 1048576L
                        val usedMemory =
                            (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L
                        val freeMemory = Runtime.getRuntime().maxMemory() / 1048576L - usedMemory
                        DkLog.w(
                            tag = "#GLGW GameViewModel",
                            message = "Game JP DEBIT Event: Memory Stats max: ${maxMemory}MB free: ${freeMemory}MB usedMemory: ${usedMemory}MB"
                        )
                    }

                    "CertifiedTaxDocumentsRequired" -> {
                        // Builds a custom tracking event named TaxRecordActionNecessary with no
                        // properties and sends it; there is no UI change.
                        val brazeEvent =
                            TrackingHelper.buildBrazeCustomEvent("TaxRecordActionNecessary", mapOf())
                        trackingCoordinator.trackEvent(brazeEvent)
                    }

                    "PlayModeSwitchNotification" -> {
                        // Both parsers get the same fixed analytics map. If the launch manager has
                        // no game, the notification is dropped without any dispatch.
                        val game: Game? =
                            gameLaunchManager.state.value.game
                        val analyticsData = mapOf(
                            "Section" to "Insufficient Casino Credits",
                            "Text" to "Succeed"
                        )
                        game?.let {
                            // The multi-jackpot flag picks both the class the payload is parsed
                            // into (PlayModeSwitchEventV2 or PlayModeSwitchEvent) and how jackpot
                            // eligibility is judged.
                            if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                                processMultiJackpotPlayModeSwitchNotification(
                                    message,
                                    game,
                                    analyticsData,
                                    context
                                )
                            } else {
                                processSinglePlayModeSwitchNotification(
                                    message,
                                    game,
                                    analyticsData,
                                    context
                                )
                            }
                        }
                    }

                    "PlayerContributionsFailureNotification" -> {
                        // This branch wraps parsing in try/catch: a malformed payload is logged
                        // and swallowed, and the collector goes on with later events.
                        try {
                            val playerContributionsFailureEvent: PlayerContributionsFailureEvent =
                                Gson().fromJson(
                                    message.data,
                                    PlayerContributionsFailureEvent::class.java
                                )
                            // Sent to the multi-jackpot repository's store, not to this
                            // ViewModel's store.
                            multiJackpotRepository.store.dispatch(
                                MultiJackpotDataActions.HandlePlayerContributionsFailureEvent(
                                    playerContributionsFailureEvent,
                                )
                            )

                            DkLog.i(
                                tag = this::class.simpleName,
                                message = "Player Contributions Failure Notification message received: $playerContributionsFailureEvent"
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                            DkLog.i(
                                tag = this::class.simpleName,
                                message = "Player Contributions Failure Notification failed to parse: $e"
                            )
                        }
                    }
                }
            }
        }

        // Each jackpot collector below compares updates with the game loaded at the moment the
        // update arrives, read from state.value.
        viewModelScope.launch {
            // An inactive-jackpot update is considered only when its jackpot ID equals the loaded
            // game's jackpot ID.
            gameDataRepository.jackpotInactiveFlow.collect { jackpotInactiveModel ->
                if (jackpotInactiveModel?.jackpotId == state.value.playableGame?.game?.jalvoLiaJackpotID) {
                    // A null gameGuid applies the update to every game on that jackpot; a non-null
                    // one must equal the loaded game's guid.
                    if (jackpotInactiveModel?.gameGuid == state.value.playableGame?.game?.guid || jackpotInactiveModel?.gameGuid == null) {
                        // The ended dialog is shown only when a game is loaded and the play mode
                        // is Jackpot or Cash.
                        if ((state.value.playableGame != null) && (state.value.playMode == PlayMode.Jackpot || state.value.playMode == PlayMode.Cash)) {
                            store.dispatch(GameViewActions.ShowJackpotEndedDialog(true))
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // Wins are filtered to the loaded game's jackpot ID, then the jackpot details are
            // fetched from gameDataRepository. If that lookup returns null, nothing is dispatched.
            gameDataRepository.jackpotWinFlow.collect { jackpotWinModel ->
                DkLog.i(tag = "#GLGW JackpotWinFlow", message = "Jackpot won: $jackpotWinModel")
                if (jackpotWinModel?.jackpotId == state.value.playableGame?.game?.jalvoLiaJackpotID) {
                    if (jackpotWinModel != null) {
                        val selectedJackpot =
                            gameDataRepository.getJalvoliaJackpot(jackpotWinModel.jackpotId)

                        selectedJackpot?.let { jackpot ->
                            val potName =
                                selectedJackpot.pots?.find { it.potId == jackpotWinModel.potId }?.name
                            // The win belongs to this player when playerId equals
                            // userProvider.userKey. That path shows the amount with the active
                            // currency template, and includes the pot name only for a multi-level
                            // player-contributed jackpot.
                            if (jackpotWinModel.playerId == userProvider.userKey) {
                                store.dispatch(
                                    GameViewActions.CurrentUserWonJackpot(
                                        GameViewJackpotWonData(
                                            amount = jackpotWinModel.amount,
                                            currencyFormat = productConfigProvider.activeCurrencyDisplayTemplate,
                                            potName = if (jackpot.isPlayerContributedJackpot() && jackpot.isMultiLevel()) potName else null
                                        )
                                    )
                                )
                            } else {
                                // For a player-contributed multi-level jackpot with a matching
                                // pot, the text names both. For example, pot "Mini" of jackpot
                                // "Grand" yields other_player_won_multi_level_jackpot with
                                // ("Mini", "Grand"). A player-contributed jackpot without a pot
                                // match uses the single-level text with the title. Any other
                                // jackpot, or a null title, gets the fallback text.
                                val message: String = selectedJackpot.let { jackpot ->
                                    jackpot.title?.let { jackpotTitle ->
                                        when {
                                            jackpot.isPlayerContributedJackpot() &&
                                                    jackpot.isMultiLevel() &&
                                                    potName != null -> resourceHandler.getStringResource(
                                                R.string.other_player_won_multi_level_jackpot,
                                                potName,
                                                jackpotTitle
                                            )

                                            jackpot.isPlayerContributedJackpot() -> resourceHandler.getStringResource(
                                                R.string.other_player_won_single_level_jackpot,
                                                jackpotTitle
                                            )

                                            else -> resourceHandler.getStringResource(R.string.other_player_won_jackpot_fallback)
                                        }
                                    } ?: resourceHandler.getStringResource(R.string.other_player_won_jackpot_fallback)
                                }
                                store.dispatch(
                                    GameViewActions.OtherUserWonJackpot(message)
                                )
                            }
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // A status update for one jackpot switches the play mode only when no other jackpot of
            // the loaded game keeps it eligible.
            multiJackpotRepository.jackpotStatusUpdateFlow.collect { map ->

                if (map?.gameIdToJackpotIds?.containsKey(state.value.playableGame?.game?.guid) == true) {
                }


                state.value.playableGame?.game?.let { game ->
                    val gameIdToJackpotIds: Map<String, Set<String>> = map?.gameIdToJackpotIds ?: emptyMap()
                    val jackpotId = map?.jackpotId

                    // Continues only when the updated jackpot is in the loaded game's jackpot set.
                    if (gameIdToJackpotIds[game.guid]?.contains(jackpotId) == true) {
                        var allDepOutJackpotsIneligible = true
                        for (polledJackpotId in gameIdToJackpotIds[game.guid] ?: emptySet()) { // fetch other jackpotIds
                            if (polledJackpotId != jackpotId) {
                                // The check reads the update's own optInStatus, not each other
                                // jackpot's. When that status is OptedIn, any other jackpot of the
                                // game marked active in the update's jackpotMap blocks the switch.
                                // For any other status the loop never clears the flag.
                                when (map?.optInStatus) {
                                    JackpotV2OptStatus.OptedIn -> {
                                        val polledJackpotIdModel = map.jackpotMap[polledJackpotId]
                                        if (polledJackpotIdModel?.isActive == true){
                                            allDepOutJackpotsIneligible = false
                                            break
                                        }
                                    }
                                    else -> {
                                        // do nothing
                                    }
                                }
                            }
                        }

                        // Example: game G has jackpots A and B, and an update for A arrives with
                        // isActive false and status OptedIn. If B is active, nothing is
                        // dispatched; if B is inactive, G switches to Cash. isActive true switches
                        // to Jackpot, and a null isActive dispatches nothing.
                        if (allDepOutJackpotsIneligible){
                            if (map?.isActive == true){
                                store.dispatch(GameViewActions.ChangePlayModeV2(
                                    publicClientSessionId = state.value.publicClientSessionId,
                                    playMode = PlayMode.Jackpot,
                                    gameId = game.guid
                                ))
                            }else if (map?.isActive == false ){
                                store.dispatch(GameViewActions.ChangePlayModeV2(
                                    publicClientSessionId = state.value.publicClientSessionId,
                                    playMode = PlayMode.Cash,
                                    gameId = game.guid
                                ))
                            }

                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // Unlike the status and opt-status flows, a match update switches the mode for the
            // loaded game without checking the game's other jackpots.
            multiJackpotRepository.jackpotMatchUpdateFlow.collect { map ->
                if (map != null && map.gameId != state.value.playableGame?.game?.guid) return@collect

                // Dispatches for the loaded game when the update names it. A null map and
                // isMatched false both lead to Cash.
                state.value.playableGame?.game?.let { game ->
                    if (map?.isMatched == true) {
                        store.dispatch(
                            GameViewActions.ChangePlayModeV2(
                                publicClientSessionId = state.value.publicClientSessionId,
                                playMode = PlayMode.Jackpot,
                                gameId = game.guid
                            )
                        )
                    } else {
                        store.dispatch(
                            GameViewActions.ChangePlayModeV2(
                            publicClientSessionId = state.value.publicClientSessionId,
                            playMode = PlayMode.Cash,
                            gameId = game.guid
                            )
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            // Opt-status updates can name several jackpot IDs; only those that belong to the
            // loaded game count.
            multiJackpotRepository.jackpotOptStatusUpdateFlow.collect { map ->
                if (map?.gameIdToJackpotIds?.containsKey(state.value.playableGame?.game?.guid) == true) {
                }

                state.value.playableGame?.game?.let { game ->
                    if (map != null) {
                        // initialGivenUpdate becomes the intersection of the update's IDs with the
                        // game's jackpots. If it is empty, the update concerns other games and is
                        // ignored.
                        val jackpotOptInInfo = map.jackpotIds.toSet()

                        val mapped = map.gameIdToJackpotIds[game.guid] ?: emptySet()
                        val initialGivenUpdate = jackpotOptInInfo.toMutableSet()
                        initialGivenUpdate.retainAll(mapped)

                        if (initialGivenUpdate.isNotEmpty()) {
                            val relativeIds = map.gameIdToJackpotIds[game.guid] ?: emptySet()
                            // Secondary IDs are the loaded game's jackpots that this update does
                            // not name.
                            val secondaryJackpotIds =
                                relativeIds.filter { thisId ->
                                    thisId !in initialGivenUpdate
                                }

                            var allJackpotsIneligible = true
                            for (secondaryId in secondaryJackpotIds) {
                                // This loop reads each secondary jackpot's own optStatus, unlike
                                // the status flow. A secondary jackpot that is both opted in and
                                // active keeps the current mode.
                                if (map.jackpotMap[secondaryId]?.optStatus == JackpotV2OptStatus.OptedIn) {
                                    val secondaryJackpotIdModel =
                                        map.jackpotMap[secondaryId]
                                    if (secondaryJackpotIdModel?.isActive == true) {
                                        allJackpotsIneligible = false
                                        break
                                    }
                                }
                            }

                            // Example: game G has jackpots A, B and C, and an update opts out of
                            // A. If B is opted in and active, nothing changes. If neither B nor C
                            // is both opted in and active, isOptedIn false dispatches Cash and
                            // isOptedIn true dispatches Jackpot.
                            if (allJackpotsIneligible) {
                                if (map.isOptedIn) {
                                    store.dispatch(
                                        GameViewActions.ChangePlayModeV2(
                                            publicClientSessionId = state.value.publicClientSessionId,
                                            playMode = PlayMode.Jackpot,
                                            gameId = game.guid
                                        )
                                    )
                                } else {
                                    store.dispatch(
                                        GameViewActions.ChangePlayModeV2(
                                            publicClientSessionId = state.value.publicClientSessionId,
                                            playMode = PlayMode.Cash,
                                            gameId = game.guid
                                        )
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCleared and onDestroy. If the WebView has already been collected, only the
     * reference is reset. Otherwise the view is detached from its parent before loading stops and
     * its history and form data are cleared. The true flag makes clearCache remove disk files as
     * well as memory.
     */
    private fun clearWebView() {
        currentWebView?.get()?.run {
            // Properly cleanup the WebView
            (parent as? ViewGroup)?.removeView(this)
            stopLoading()
            onPause()
            clearHistory()
            clearFormData()
            clearCache(true)
            removeAllViews()
        }
        // Resetting the reference turns a second call, such as onCleared after onDestroy, into a
        // no-op on the view.
        currentWebView = null
    }

    /**
     * A null event dispatches nothing. When the game has an active jackpot, the event's "Jackpot"
     * maps to Jackpot and any other mode to Cash. Without an active jackpot, only an explicit
     * "Cash" dispatches. Both dispatches use JackpotType.Other.
     */
    private fun handleMultiJackpotPlayModeSwitch(
        game: Game,
        evListPlayModeSwitchEvent: PlayModeSwitchEventV2?,
        analyticsData: Map<String, Any?>,
        context: Context
    ) {
        evListPlayModeSwitchEvent?.let {
            val jackpotExists = isActiveJackpotPresent(game)
            if (jackpotExists) {
                store.dispatch(
                    GameViewActions.CasinoCreditsGone(
                        context,
                        if (it.playMode == playModeJackpot) PlayMode.Jackpot else PlayMode.Cash,
                        JackpotType.Other,
                        analyticsData,
                    )
                )
            } else if (it.playMode == "Cash") {
                store.dispatch(
                    GameViewActions.CasinoCreditsGone(
                        context,
                        PlayMode.Cash,
                        JackpotType.Other,
                        analyticsData,
                    )
                )
            }
        }
    }

    /**
     * With playerJackpotDetails, the type string maps PlayerContributionJackpot to PC,
     * MarketingJackpot to Marketing and anything else to Other. Without details, only a "Cash"
     * mode dispatches, so a "Jackpot" event lacking details is dropped.
     */
    private fun handlePlayModeSwitch(
        playModeSwitchEvent: PlayModeSwitchEvent,
        analyticsData: Map<String, Any?>,
        context: Context
    ) {
        val playerJackpotDetails = playModeSwitchEvent.playerJackpotDetails

        playerJackpotDetails?.let {
            store.dispatch(
                GameViewActions.CasinoCreditsGone(
                    context,
                    if (playModeSwitchEvent.playMode == playModeJackpot) PlayMode.Jackpot else PlayMode.Cash,
                    when (playerJackpotDetails.jackpotType) {
                        "PlayerContributionJackpot" -> JackpotType.PC
                        "MarketingJackpot" -> JackpotType.Marketing
                        else -> JackpotType.Other
                    },
                    analyticsData,
                )
            )
        } ?: run {
            if (playModeSwitchEvent.playMode == "Cash") {
                store.dispatch(
                    GameViewActions.CasinoCreditsGone(
                        context,
                        PlayMode.Cash,
                        JackpotType.Other,
                        analyticsData,
                    )
                )
            }
        }
    }

    /**
     * Reads the multi-jackpot store's current state and returns true as soon as one of the game's
     * jackpot IDs maps to an active entry. IDs missing from jackpotMap are skipped, and a game
     * with no IDs returns false.
     */
    private fun isActiveJackpotPresent(game: Game): Boolean {
        var jackpotUpdate = false
        if ((multiJackpotRepository.store.state.gameIdToJackpotIdMap[game.guid]
                ?: emptySet()).isNotEmpty()
        ) {
            for (jackpotId in multiJackpotRepository.store.state.gameIdToJackpotIdMap[game.guid]
                ?: emptySet()) {
                multiJackpotRepository.store.state.jackpotMap[jackpotId]?.let { rsp ->
                    if (rsp.isActive) {
                        jackpotUpdate = true
                        return true
                    }
                }
            }
        }
        return jackpotUpdate
    }

    /**
     * Used when the multi-jackpot flag is on. An event whose publicClientSessionId differs from
     * the store's counts as a failed switch. So does a Jackpot request for a game with neither an
     * active jackpot nor a provider jackpot group.
     */
    private fun processMultiJackpotPlayModeSwitchNotification(
        message: PusherMessage,
        game: Game,
        analyticsData: Map<String, Any?>,
        context: Context
    ) {
        val playModeSwitchEvent: PlayModeSwitchEventV2? =
            Gson().fromJson(
                message.data,
                PlayModeSwitchEventV2::class.java
            )
        if (playModeSwitchEvent?.publicClientSessionId == store.state.publicClientSessionId) {
            if (playModeSwitchEvent.playMode == playModeJackpot) {
                // A provider jackpot group makes a game eligible here even when
                // isActiveJackpotPresent is false. handleMultiJackpotPlayModeSwitch then still
                // needs an active jackpot to act on "Jackpot", so such a game without one
                // dispatches nothing.
                if (isActiveJackpotPresent(game) || multiJackpotRepository.store.state.providerJPGroups.containsKey(
                        game.guid
                    )
                ) {
                    handleMultiJackpotPlayModeSwitch(
                        game,
                        playModeSwitchEvent,
                        analyticsData,
                        context
                    )
                } else {
                    store.dispatch(
                        GameViewActions.PlayModeSwitchFailed(
                            context,
                            false
                        )
                    )
                }
            } else {
                // Non-Jackpot modes skip the eligibility check and go straight to the handler.
                handleMultiJackpotPlayModeSwitch(
                    game,
                    playModeSwitchEvent,
                    analyticsData,
                    context
                )
            }
        } else {
            store.dispatch(
                GameViewActions.PlayModeSwitchFailed(
                    context,
                    false
                )
            )
        }
    }

    /**
     * Used when the multi-jackpot flag is off, and a null parse returns without dispatching. A
     * session mismatch dispatches PlayModeSwitchFailed. So does a Jackpot request for a game with
     * neither a jackpot ID nor a providerJackpot.
     */
    private fun processSinglePlayModeSwitchNotification(
        message: PusherMessage,
        game: Game,
        analyticsData: Map<String, Any?>,
        context: Context
    ) {
        val playModeSwitchEvent: PlayModeSwitchEvent =
            Gson().fromJson(
                message.data,
                PlayModeSwitchEvent::class.java
            ) ?: return
        if (playModeSwitchEvent.publicClientSessionId == store.state.publicClientSessionId) {
            if (playModeSwitchEvent.playMode == playModeJackpot &&
                game.jalvoLiaJackpotID == null && game.providerJackpot == null
            ) {
                store.dispatch(
                    GameViewActions.PlayModeSwitchFailed(
                        context,
                        false
                    )
                )
            } else if (playModeSwitchEvent.playMode == playModeJackpot &&
                game.jalvoLiaJackpotID != null
            ) {
                handlePlayModeSwitch(
                    playModeSwitchEvent,
                    analyticsData,
                    context
                )
            } else {
                handlePlayModeSwitch(
                    playModeSwitchEvent,
                    analyticsData,
                    context
                )
            }
        } else {
            store.dispatch(
                GameViewActions.PlayModeSwitchFailed(
                    context,
                    false
                )
            )
        }
    }


    fun gameDismissed() {
        store.dispatch(GameViewActions.GameDismissed)
    }

    /**
     * Reads the launch state at call time and takes the game, play mode and launch instance GUID
     * from it. Nothing is dispatched if the state has no game.
     */
    fun gameLaunched() {
        gameLaunchManager.state.value.let { gameLaunchState ->
            gameLaunchState?.game?.let { game ->
                store.dispatch(
                    GameViewActions.GameLaunched(
                        game,
                        gameLaunchState.playMode,
                        gameLaunchState.gameLaunchInstanceGuid
                    )
                )
            }
        }
    }

    fun gameStarted() {
        store.dispatch(GameViewActions.GameStarted)
    }

    fun gameStopped() {
        store.dispatch(GameViewActions.GameStopped)
    }

    fun setSnackbarHostStates(
        topSnackbarHostState: SnackbarHostState,
        bottomSnackbarHostState: SnackbarHostState,
    ) {
        // Hands the Compose host states to the alert manager, which this class and the middleware
        // share.
        alertManager.setSnackbarHostStates(
            topState = topSnackbarHostState,
            bottomState = bottomSnackbarHostState
        )
    }

    /**
     * A null argument leaves the earlier weak reference in place, so clearWebView can still tear
     * down the previous view. The store receives the argument either way.
     */
    fun setWebView(webview: WebView?) {
        if (webview != null) {
            currentWebView = WeakReference(webview)
        }
        store.dispatch(GameViewActions.SetWebView(webview))
    }

    fun initiatePokerCorrectiveActions(permissionParameters : List<String>, callOrigin : String, activity : ComponentActivity){
        // Forwards the permission parameters, call origin and activity unchanged in a single
        // action.
        store.dispatch(GameViewActions.HandlePokerCorrectiveActions(permissionParameters = permissionParameters, callOrigin = callOrigin, activity = activity))

    }

    public override fun onCleared() {
        // The WebView is released before the base class finishes clearing.
        clearWebView()
        super.onCleared()
    }

    fun onGameViewCloseButtonClicked() {
        store.dispatch(GameViewActions.GameViewCloseButtonClicked)
    }

    fun returnToLobbyClicked(link: Uri): Boolean {
        // Returns true, and closes the native view, only when the link's scheme equals the brand's
        // deeplink path; any other link returns false and is left unhandled here. In the close
        // callback, GameDismissed is dispatched before LobbyRedirectClicked, which carries the
        // full link.
        if (link.scheme?.equals(brandConfigProvider.deeplinkPath) == true) {
            glgwProvider.closeNativeGameView {
                store.dispatch(GameViewActions.GameDismissed)
                store.dispatch(GameViewActions.LobbyRedirectClicked(link.toString()))
            }

            return true
        } else {
            return false
        }
    }

    fun onDestroy() {
        // Unlike onCleared, this also dispatches GameDismissed before releasing the WebView.
        store.dispatch(GameViewActions.GameDismissed)
        clearWebView()
    }

    fun orientationChanged(orientation: Int) {
        // Sent to the launch manager's store rather than this ViewModel's store.
        gameLaunchManager.store.dispatch(GameLaunchActions.UpdateOrientation(orientation = orientation))
    }

    fun onInGameDepositButtonClicked(
        game: Game,
        jackpot: JalvoLiaJackpot?,
    ) {
        // Delegated to the provider; no action reaches this ViewModel's store.
        glgwProvider.onInGameDepositButtonClicked(game, jackpot)
    }
}
