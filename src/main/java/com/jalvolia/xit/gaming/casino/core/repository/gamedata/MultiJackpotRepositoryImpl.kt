/*
 * Builds and owns a Redux-style store for multi-jackpot state, and exposes three shared flows
 * carrying jackpot status, match and opt-in updates. Construction seeds the initial state from two
 * feature flags and the brand operator. It then joins a reducer with a middleware that receives
 * the mutable flows and emits on them, and starts two background loops: a 3-second ticker that
 * advances the displayed pot index, and an app-config collector that starts or clears the
 * load-testing pot job. Public methods turn UI calls into store actions or analytics events.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata

import android.content.Context
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Store
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.analytics.MultiJackpotAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.JackpotMatchInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotOptInInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.createMultiJackpotMiddleware
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.multiJackpotReducer
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Only gameLaunchManager and trackingCoordinator are kept as properties; every other constructor
 * argument is used once during init to build the reducer, the middleware or the initial state.
 */
class MultiJackpotRepositoryImpl(
    private val gameLaunchManager: GameLaunchManager,
    gamificationRepository: GamificationRepository,
    productConfigProvider: ProductConfigProvider,
    multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
    lisaGameRepository: GameRepository,
    userProvider: UserProvider,
    featureFlagProvider: FeatureFlagProvider,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    appConfigManager: AppConfigManager,
    gameDataRepository: GameDataRepository,
    private val trackingCoordinator: TrackingCoordinator,
    brandConfigProvider: BrandConfigProvider,
    context: Context
) : MultiJackpotRepository {
    /**
     * Runs on the injected dispatcher (Default unless overridden) and hosts the two endless loops
     * launched in init.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcher)
    /**
     * Created with no replay and no extra buffer, so an emit suspends until every current
     * subscriber takes the value, and a collector that subscribes later misses earlier values.
     */
    private val _jackpotStatusUpdate: MutableSharedFlow<JackpotStatusInfo> =
        MutableSharedFlow()
    /**
     * Read-only view returned by jackpotStatusUpdateFlow, so outside code can collect but not
     * emit; only the middleware holds the mutable side.
     */
    private val jackpotStatusUpdate: SharedFlow<JackpotStatusInfo> = _jackpotStatusUpdate.asSharedFlow()
    private val _jackpotMatchUpdate: MutableSharedFlow<JackpotMatchInfo> =
        MutableSharedFlow()
    private val jackpotMatchUpdate: SharedFlow<JackpotMatchInfo> = _jackpotMatchUpdate.asSharedFlow()
    /**
     * Passed to the middleware together with the status and match flows, which makes the
     * middleware the only producer of all three public flows in this class.
     */
    private val _jackpotOptStatusUpdateFlow: MutableSharedFlow<JackpotOptInInfo> =
        MutableSharedFlow()
    override val jackpotOptStatusUpdateFlow: SharedFlow<JackpotOptInInfo> =
        _jackpotOptStatusUpdateFlow.asSharedFlow()
    /**
     * Assigned in init before either coroutine is launched, so the loops that read store.state
     * never see it uninitialised.
     */
    override val store: Store<MultiJackpotState>

    override val jackpotStatusUpdateFlow: SharedFlow<JackpotStatusInfo>
        get() = jackpotStatusUpdate

    override val jackpotMatchUpdateFlow: SharedFlow<JackpotMatchInfo>
        get() = jackpotMatchUpdate

    init {
        // Both flags are read once here to seed the initial state.
        val isEnabled =
            featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotWinAnimations)
        val isAutoScrollingEnabled =  featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_Autoscroll)

        val initialState =
            MultiJackpotState(
                isFeatureEnabled = isEnabled,
                operator = brandConfigProvider.operator,
                isAutoScrollEnabled = isAutoScrollingEnabled
            )

        val reducer = multiJackpotReducer(
            productConfigProvider,
            multiJackpotFirebaseSetupProvider,
            featureFlagProvider,
            appConfigManager,
            userProvider,
            gameDataRepository
        )

        // The middleware gets its own IO-dispatcher scope, separate from scope, so its network or
        // storage work does not share the dispatcher of the ticker and config loops.
        val multiJackpotMiddleware = createMultiJackpotMiddleware(
            CoroutineScope(Dispatchers.IO),
            lisaGameRepository,
            gamificationRepository,
            multiJackpotFirebaseSetupProvider,
            userProvider,
            productConfigProvider,
            gameDataRepository,
            _jackpotStatusUpdate,
            _jackpotMatchUpdate,
            _jackpotOptStatusUpdateFlow,
            trackingCoordinator,
            featureFlagProvider,
            appConfigManager,
            context
        )

        // Every action dispatched to this store passes through multiJackpotMiddleware, which is
        // the only middleware applied.
        store = com.jalvolia.redux.createStore(
            reducer,
            initialState,
            com.jalvolia.redux.applyMiddleware(multiJackpotMiddleware)
        )

        scope.launch {
            // we use this to periodically update the currentDisplayedJpPotIndex
            delay(3_000)
            while (true) {
                store.dispatch(MultiJackpotDataActions.UpdateCurrentDisplayedJpPotIndex)
                delay(3_000)
            }
        }

        // This updates JP amounts during load testing
        scope.launch {
            // collectLatest cancels the block for an older config when a newer one arrives.
            // Nothing happens while the feature is disabled in the store state.
            appConfigManager.stateFlow.collectLatest { apConfig ->
                if (store.state.isFeatureEnabled) {
                    if (apConfig.applyMultiJackpotLoadTesting) {
                        // The null check keeps repeated config emissions with load testing still
                        // on from dispatching the start action again while a job already exists.
                        if (store.state.potAmountForLoadTestingJob == null) {
                            store.dispatch(MultiJackpotDataActions.UpdateJackpotAmountForLoadTesting)
                        }
                    } else {
                        if (store.state.potAmountForLoadTestingJob != null) {
                            // When load testing is switched off, an existing job is cleared by
                            // storing null; if none exists, nothing is dispatched.
                            store.dispatch(MultiJackpotDataActions.UpdateLoadTestingJobStatus(job = null))
                        }
                    }
                }
            }
        }
    }

    override fun getJackpotDataFromGamification() {
        // GetJackpotData is dispatched before InitializeMultiJackpotData, so the middleware sees
        // them in that order.
        store.dispatch(MultiJackpotDataActions.GetJackpotData)
        store.dispatch(MultiJackpotDataActions.InitializeMultiJackpotData)
    }

    override fun optInJackpot(jackpotId: String) {
        // A single id is wrapped in a one-element list, so it takes the same session routing as
        // the batch call.
        optInJackpots(listOf(jackpotId))
    }

    override fun optInJackpots(jackpotIds: List<String>) {
        // The session id comes from the game-launch store. Null or "" means the player is out of
        // game; any other value, for example "abc", selects the in-game action and is passed along
        // with the ids.
        val gameSession = (gameLaunchManager.store.state).publicClientSessionId
        if (gameSession.isNullOrEmpty()) {
            store.dispatch(
                MultiJackpotDataActions
                    .PostUpdateOptStatusForJackpotsOutOfGame(JackpotV2OptStatus.OptingIn, jackpotIds)
            )
        } else {
            store.dispatch(
                MultiJackpotDataActions
                    .PostUpdateOptStatusForJackpotsInGame(JackpotV2OptStatus.OptingIn, jackpotIds, gameSession)
            )
        }
    }

    override fun optOutJackpot(jackpotId: String) {
        optOutJackpots(listOf(jackpotId))
    }

    /**
     * Mirrors optInJackpots with OptingOut as the status, using the same session-id rule to choose
     * between the in-game and out-of-game actions.
     */
    override fun optOutJackpots(jackpotIds: List<String>) {
        val gameSession = (gameLaunchManager.store.state).publicClientSessionId
        if (gameSession.isNullOrEmpty()) {
            store.dispatch(
                MultiJackpotDataActions
                    .PostUpdateOptStatusForJackpotsOutOfGame(JackpotV2OptStatus.OptingOut, jackpotIds)
            )
        } else {
            store.dispatch(
                MultiJackpotDataActions
                    .PostUpdateOptStatusForJackpotsInGame(JackpotV2OptStatus.OptingOut, jackpotIds, gameSession)
            )
        }
    }

    /**
     * This and the next two methods each dispatch one action carrying their argument; the
     * middleware and reducer decide the effect.
     */
    override fun dismissJackpotWin(jackpotWinId: String) {
        store.dispatch(MultiJackpotDataActions.DismissJackpotWin(jackpotWinId))
    }

    override fun showOptedInPausedAndPlayModeSwitchError(show: Boolean) {
        store.dispatch(MultiJackpotDataActions.SetShowOptedInPausedAndPlayModeSwitchError(show))
    }

    override fun updateCrashGameId(gameId: String) {
        store.dispatch(MultiJackpotDataActions.UpdateCrashGameId(gameId))
    }

    override fun trackJackpotCellOptIn(
        jackpotId: String,
        isOptingIn: Boolean,
        index: Int,
        isCTA: Boolean,
    ) {

        // The builder returns an event name and a property map, destructured here and sent as a
        // TRACK event. Note that it takes jackpotId, index, isOptingIn, isCTA, which differs from
        // this method's parameter order.
        val (event, props) = MultiJackpotAnalyticsBuilder.trackJackpotOptInOptOut(
            jackpotId, index, isOptingIn, isCTA
        )
        trackingCoordinator.trackEvent(
            OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, event), props)
        )
    }

    override fun trackJackpotDetails(
        index: Int, jackpotId: String, isDrawnGame: Boolean
    ) {
        // The builder takes jackpotId before index, the reverse of this method's own parameters.
        val (event, props) = MultiJackpotAnalyticsBuilder.trackJackpotDetails(
            jackpotId, index, isDrawnGame
        )
        trackingCoordinator.trackEvent(
            OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, event), props)
        )
    }

    override fun trackJackpotListViewInfoIcon(isDrawnGame: Boolean) {
        // Same pattern as the other track methods: build an event and props, then wrap them with
        // the TRACK type.
        val (event, props) = MultiJackpotAnalyticsBuilder.trackJackpotListViewInfoIcon(
            isDrawnGame
        )
        trackingCoordinator.trackEvent(
            OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, event), props)
        )
    }

    override fun trackJackpotMerchandisingZoneTap(
        isDrawnGame: Boolean,
        index: Double,
    ) {
        // index is a Double here, unlike the Int indexes in the other track methods, and is passed
        // to the builder unchanged.
        val (event, props) = MultiJackpotAnalyticsBuilder.trackJackpotMerchandisingZoneTap(
            isDrawnGame, index
        )
        trackingCoordinator.trackEvent(
            OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, event), props)
        )
    }

    override fun trackMarketingJackpotCellGameTap(
        currentGameId: String,
        jackpotIndex: Int,
        jackpotId: String,
        isOptedIn: Boolean,
    ) {       val (event, props) = MultiJackpotAnalyticsBuilder.trackMarketingJackpotGameSliderTap(
        jackpotId,
        currentGameId,
        jackpotIndex,
        isOptedIn
    )
        // The builder is trackMarketingJackpotGameSliderTap, which receives jackpotId first and
        // then currentGameId, jackpotIndex and isOptedIn.
        trackingCoordinator.trackEvent(OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, event), props))
    }
}
