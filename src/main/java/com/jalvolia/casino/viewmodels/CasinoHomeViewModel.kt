/*
 * Builds the Casino Home redux store from an environment made by the factory and exposes it with
 * the shared game data, multi-jackpot and casino spins stores. The init block starts collectors in
 * viewModelScope for app config, auth state, product config, game launch events, deposit results
 * and config overrides. Those collectors dispatch reload, clear and fetch actions, or rebuild the
 * provider jackpot Pusher subscription. All of them end when the ViewModel is cleared. Pusher
 * jackpot messages are parsed and routed to one of two stores.
 */
package com.jalvolia.casino.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.core.pubsub.CasinoNativePusherClient
import com.jalvolia.casino.core.util.CasinoDeepLinkGameLaunchHandler
import com.jalvolia.casino.di.providers.ProductConfigProviderImpl
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.getOperatorType
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.ProviderJackpotUpdatedEvent
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventHandler
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.redux.casinospins.action.CasinoSpinsActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.casino.redux.home.reducers.casinoHomeReducer
import com.jalvolia.xit.gaming.casino.redux.home.state.CasinoHomeState
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironment
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironmentFactory
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for the Casino Home screen.
 *
 * It creates the [Store] for the [CasinoHomeState] from the provided [CasinoHomeEnvironment]
 * and exposes the game data, jackpot and casino spins stores.
 */
class CasinoHomeViewModel(
    environmentFactory: CasinoHomeEnvironmentFactory,
    appConfigManager: AppConfigManager,
    authenticationManager: AuthenticationManager,
    casinoLobbyEventHandler: CasinoLobbyEventHandler,
    gameLaunchManager: GameLaunchManager,
    private val pusherClient: CasinoNativePusherClient,
    private val productConfigProvider: ProductConfigProviderImpl,
    private val brandConfigProvider: BrandConfigProvider,
    trackingCoordinator: TrackingCoordinator,
    ppwRefreshEventProvider: PPWRefreshEventProvider,
    private val casinoDeepLinkGameLaunchHandler: CasinoDeepLinkGameLaunchHandler,
    multiJackpotRepository: MultiJackpotRepository,
    featureFlagProvider: FeatureFlagProvider,
    private val financialPlatformManager: MBFinancialPlatformManager,
    casinoSpinsRepository: CasinoSpinsRepository
) : ViewModel() {

    /**
     * Property initializers run in declaration order, so the environment must be declared above
     * the store, which reads its middleware list.
     */
    private val environment: CasinoHomeEnvironment =
        environmentFactory.createCasinoHomeEnvironment(
            coroutineScope = viewModelScope,
            trackingCoordinator = trackingCoordinator,
            brandConfigProvider = brandConfigProvider
        )

    /**
     * These three snapshots seed change detection in init: a StateFlow replays its current value
     * to a new collector, and because that value equals the snapshot, the first emission does not
     * trigger a lobby reload.
     */
    internal var appSiteExperience: SiteExperience = appConfigManager.stateFlow.value.siteExperience
    internal var appEnvironment: Environment = appConfigManager.stateFlow.value.environment
    internal var appUserInfo: UserIdentity? = authenticationManager.stateFlow.value.userIdentity

    /**
     * The environment's middleware list is spread into vararg form for applyMiddleware; the
     * reducer starts from a default CasinoHomeState.
     */
    private val store: Store<CasinoHomeState> = createStore(
        reducer = casinoHomeReducer,
        initialState = CasinoHomeState(),
        enhancer = applyMiddleware(*environment.middleware.toTypedArray()),
    )

    /**
     * The game data and jackpot stores come from the environment's repositories, so any other
     * holder of those repositories sees the same state.
     */
    private val gameDataStore: Store<GameDataState> =
        environment.gameDataRepository.store

    private val multiJackpotStore: Store<MultiJackpotState> =
        environment.multiJackpotRepository.store

    private val casinoSpinsStore: Store<CasinoSpinsState> =
        casinoSpinsRepository.store

    /**
     * Read once at construction; later flag changes only take effect in a new ViewModel, while the
     * other flags below are checked again on each event.
     */
    private val jackpotsEnabled: Boolean =
        featureFlagProvider.isEnabled(FeatureFlag.MJPG_JackpotsEnabled)

    init {
        // Listen for changes to app config
        viewModelScope.launch {
            // Site experiences are compared by name; on a change the lobby reloads and, if the
            // multi-jackpot flag is on, jackpot data is cleared before it is fetched again.
            appConfigManager.stateFlow.collectLatest { appConfigState ->
                if (appSiteExperience.name != appConfigState.siteExperience.name) {
                    appSiteExperience = appConfigState.siteExperience
                    updateLobbyReload(store)
                    if (featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                        clearJackpotData(multiJackpotStore)
                        multiJackpotRepository.getJackpotDataFromGamification()
                    }
                }
                // An environment change also rebuilds the jackpot subscription, using the geo code
                // the product config provider holds at that moment.
                if (appEnvironment != appConfigState.environment) {
                    appEnvironment = appConfigState.environment
                    updateLobbyReload(store)
                    refreshProviderJackpotPusherSubscription(productConfigProvider.geoCodeEmbeddedResourceId)
                }
            }
        }

        // Listen for changes to auth state
        viewModelScope.launch {
            // This collector also runs on the replayed first value, so the jackpot fetch below
            // happens once at startup as well as on each later auth emission.
            authenticationManager.stateFlow.collectLatest { authState ->
                if (appUserInfo != authState.userIdentity) {
                    appUserInfo = authState.userIdentity
                    updateLobbyReload(store)
                }

                // On logout, data is cleared before the fetch at the next step, so no stale
                // jackpots remain while it runs.
                if (authState.userIdentity == null &&
                    featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                    // if no user, clear all jackpot data
                    clearJackpotData(multiJackpotStore)
                }

                if (featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                    // fetch jackpot data on every auth state update
                    multiJackpotRepository.getJackpotDataFromGamification()
                }
            }
        }

        // Listen for changes to product config provider
        viewModelScope.launch {
            // Mapping to the geo code and dropping repeats means the subscription is rebuilt only
            // when the geo code changes; the first value subscribes initially.
            productConfigProvider.productConfigStateFlow
                .map { state -> state.activeProductConfig.geoCodeEmbeddedResourceId }
                .distinctUntilChanged()
                .collectLatest { geoCode ->
                    refreshProviderJackpotPusherSubscription(geoCode)
                }
        }

        if (jackpotsEnabled) {
            viewModelScope.launch {
                // Only messages for the ProviderJackpotUpdated event name are delivered here, and
                // only if jackpots were enabled at construction.
                pusherClient.pusherMessages(providerJackpotsPusherEvents).collect { message ->
                    try {
                        // A message that fails to parse throws into the catch below, which logs it
                        // so the collection keeps receiving later messages.
                        val eventMessage = Gson().fromJson(message.data, ProviderJackpotUpdatedEvent::class.java)

                        // The target store is chosen per message from the current flag value, so
                        // toggling the multi-jackpot flag redirects updates without resubscribing.
                        if (featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                            environment.multiJackpotRepository.store.dispatch(MultiJackpotDataActions.HandleProviderJackpotUpdatedEvent(eventMessage))
                        } else {
                            environment.gameDataRepository.store.dispatch(GameDataActions.HandleProviderJackpotUpdatedEvent(eventMessage))
                        }

                        DkLog.i(this::class.simpleName, "Provider Jackpot Pusher message received: $eventMessage")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        DkLog.i(this::class.simpleName, "Provider Jackpot Pusher message failed to parse: $e")
                    }
                }
            }
        }

        // Handle game dismissed events
        viewModelScope.launch {
            // Only GameDismissed events are acted on; the lobby handler runs first, then the spins
            // refetch and temp jackpot clearing, each behind its own flag.
            gameLaunchManager.events.collect { event ->
                if (event is GameLaunchEvents.GameDismissed) {

                    casinoLobbyEventHandler.handleGameDismissedEvent()

                    if (featureFlagProvider.isEnabled(FeatureFlag.CAS_CasinoSpinsBadgesEnabled)) {
                        //fetch casinoSpins when user returns from a game launch
                        casinoSpinsRepository.fetchGamesWithCasinoSpins()
                    }

                    if (featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                        multiJackpotStore.dispatch(MultiJackpotDataActions.ClearAllJackpotTempData)
                    }
                }
            }
        }

        // Listen for deposit result from QDP/SDP
        viewModelScope.launch {
            // Only secure or quick deposit successes refresh PPW; other deposit results are
            // ignored.
            financialPlatformManager.depositResult.collect { result ->
                if (result is DepositResult.SecureDepositSuccessful ||
                    result is DepositResult.QuickDepositSuccessful
                ) {
                    ppwRefreshEventProvider.fetchPPW()
                }
            }
        }

        // Casino Spins - Load Casino Spins Data for Home and Lobby on auth state changes
        viewModelScope.launch {
            // Logged-out users get the spins cache cleared and nothing fetched. collectLatest also
            // cancels the inner collect below on the next auth emission, which that endless inner
            // collection needs in order to stop.
            authenticationManager.stateFlow.collectLatest { authState ->
                if (authState.userIdentity == null) {
                    casinoSpinsRepository.store.dispatch(CasinoSpinsActions.ClearCasinoSpinsCache)
                    return@collectLatest
                }

                if (!featureFlagProvider.isEnabled(FeatureFlag.CAS_CasinoSpinsBadgesEnabled)) {
                    return@collectLatest
                }

                casinoSpinsRepository.fetchGamesWithCasinoSpins()
                // Each emission rebuilds the GUID set from scratch; null games or GUIDs are
                // skipped, the hash set drops duplicates, and an empty set is still dispatched.
                casinoSpinsRepository.casinoSpinsFlow.collect { casinoSpins ->
                    val spinGuids = hashSetOf<String>()
                    casinoSpins?.games?.let { games ->
                        games.forEach { game ->
                            game.gameGuid?.let {
                                spinGuids.add(it)

                            }
                        }
                    }
                    casinoSpinsRepository.store.dispatch(CasinoSpinsActions.AddCasinoSpinGuidsToCache(spinGuids))
                }

            }
        }

        // Listen for casino config overrides to force reload lobby
        viewModelScope.launch {
            // Every emission forces a lobby reload, whatever value it carries.
            CasinoConfigOverride.reloadFlow.collectLatest {
                updateLobbyReload(store)
            }
        }
    }

    /**
     * The store is passed in, but both callers pass multiJackpotStore.
     */
    private fun clearJackpotData(mjpgStore: Store<MultiJackpotState>) {
        mjpgStore.dispatch(MultiJackpotDataActions.ClearAllJackpotData)
    }

    /**
     * For example, geo id "abc" gives "casino_provider_jackpots_update-abc-" followed by the
     * operator type, all lowercased; a null geo id is written into the string as "null".
     */
    private fun getFullProviderJackpotsChannelName(geoResourceId: String?) =
        "$providerJackpotsPusherChannelId-$geoResourceId-${brandConfigProvider.getOperatorType()}".lowercase()

    /**
     * Unsubscribing happens even when jackpots are disabled, and it comes before subscribing, so
     * repeated calls leave at most one subscription under this subscriber and channel id.
     */
    private fun refreshProviderJackpotPusherSubscription(geoCode: String?) {
        // Unsubscribe first
        pusherClient.unsubscribe(pusherSubscriberId, providerJackpotsPusherChannelId)
        if (jackpotsEnabled) {
            // The subscription is keyed by the short channel id, while the full geo- and
            // operator-specific name is the channel actually joined.
            pusherClient.subscribe(pusherSubscriberId, providerJackpotsPusherChannelId, getFullProviderJackpotsChannelName(geoCode), providerJackpotsPusherEvents)
        }
    }

    /**
     * The flag is only set to true here; nothing in this class sets it back.
     */
    private fun updateLobbyReload(store: Store<CasinoHomeState>) {
        store.dispatch(CasinoHomeActions.UpdateLobbyReload(true))
    }

    /**
     * Returns the repository's store, the same one the spins collector dispatches into.
     */
    fun getCasinoSpinsStore(): Store<CasinoSpinsState> {
        return casinoSpinsStore
    }
    /**
     * @return The [CasinoHomeEnvironment] instance associated with this ViewModel,
     * which holds the DI environment for casino home.
     */
    fun getEnvironment(): CasinoHomeEnvironment {
        return environment
    }

    /**
     * @return The current [Store] instance containing the state of type [GameDataState].
     * This provides access to the game data state.
     */
    fun getGameDataStore(): Store<GameDataState> {
        return gameDataStore
    }

    /**
     * @return The current [Store] instance containing the state of type [MultiJackpotState].
     * This provides access to the jackpot data.
     */
    fun getMultiJackpotStore(): Store<MultiJackpotState> {
        return multiJackpotStore
    }

    /**
     * @return The current [com.jalvolia.redux.Store] instance containing the state of type [CasinoHomeState].
     * This provides access to the casino home state.
     */
    fun getStore(): Store<CasinoHomeState> {
        return store
    }

    /**
     * Launched in viewModelScope, so the call returns at once and the launch is cancelled if the
     * ViewModel is cleared first.
     */
    fun processGameLaunchDeepLink(
        guidOrAlias: String,
        launchType: String?,
        deeplink: Uri
    ) {
        viewModelScope.launch {
            casinoDeepLinkGameLaunchHandler.handleDeepLinkGameLaunch(
                guidOrAlias,
                launchType,
                deeplink
            )
        }
    }

    /**
     * The channel id serves both as the unsubscribe key and as the prefix of the full channel
     * name; the subscriber id scopes both calls to this screen.
     */
    companion object {
        private const val providerJackpotsPusherChannelId = "casino_provider_jackpots_update"
        private const val providerJackpotsPusherEvents = "ProviderJackpotUpdated"
        private const val pusherSubscriberId = "CasinoHome"
    }
}
