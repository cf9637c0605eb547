/*
 * Coordinates the Now Games feature by owning a drawer store and a FAB store, both Redux stores
 * with side-effect and tracking middleware. It reacts to game-launch events and login changes by
 * clearing the stored WebView URL, dismissing the game and refetching. A launch goes from
 * launchGameFromDrawer or launchGameFromFab through launchGame, which records the last played
 * game, starts a trace, builds analytics and asks GameLaunchManager to launch. gameLaunched must
 * follow to end that trace and report the launch. The games list is shared state: fetches replace
 * it, logout nulls it and WebView in-progress messages update it.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.manager

import android.webkit.WebView
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.common.utils.beginTrace
import com.jalvolia.mobilebase.common.utils.endTrace
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.domain.payload.SliderGameInProgressPayload
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGamesTrackingProps
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.IsNowGamesEnabledUseCase
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesDrawerAction
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesDrawerState
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABAction
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.createNowGamesDrawerMiddleware
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.createNowGamesFABMiddleware
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.createNowGamesFABReducer
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.nowGamesDrawerReducer
import com.jalvolia.xit.gaming.casino.core.nowgames.repository.NowGamesRepository
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.redux.middleware.createTrackingMiddleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider as InitProductConfigProvider

// Top level manager for the NowGamesDrawer feature
class NowGamesManager
/**
 * The default IO dispatcher also backs globalScope, where all collectors and FAB middleware work
 * run.
 */
internal constructor(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val nowGamesRepository: NowGamesRepository,
    private val nowGamesStateProvider: NowGamesStateProvider,
    private val contractProductConfigProvider: ProductConfigProvider,
    val glgwProvider: GLGWProvider,
    val gameLaunchManager: GameLaunchManager,
    val isNowGamesEnabledUseCase: IsNowGamesEnabledUseCase,
    val initProductConfigProvider: InitProductConfigProvider,
    authProvider: AuthProvider,
    userProvider: UserProvider,
    navigateToCasinoProvider: NavigateToCasinoProvider,
    trackingCoordinator: TrackingCoordinator,
    val navigationManager: NavigationManager
) {
    companion object {
        /**
         * Message names that the web game sends, routed by messageDispatcher below.
         */
        const val NOW_GAME_UPDATE_USER_BALANCE = "UPDATE_USER_BALANCE"
        const val NOW_GAME_IN_PROGRESS = "SLIDER_GAME_IN_PROGRESS"
    }

    // Last fetched list. While it is null, launch actions are not dispatched and analytics carry
    // no rank fields.
    var games : List<NowGamesModel>? = null
    // Assigned only once in this class and never reset, so the product-config collector starts at
    // most once per instance.
    private var subscription: Job? = null
    // Built with a plain Job, so an uncaught exception in one launched coroutine cancels the scope
    // and every other collector in it.
    private val globalScope: CoroutineScope = CoroutineScope(dispatcher)

    val isLoggedIn = authProvider.isLoggedIn()

    val drawerStore: Store<NowGamesDrawerState> = createStore(
        nowGamesDrawerReducer,
        NowGamesDrawerState(),
        applyMiddleware(
            createNowGamesDrawerMiddleware(glgwProvider, gameLaunchManager, navigateToCasinoProvider),
            createTrackingMiddleware(trackingCoordinator)
        )
    )

    // The FAB middleware receives this manager during construction. Properties declared further
    // down, such as messageDispatcher, are not yet initialized at that point.
    val fabStore: Store<NowGamesFABState> = createStore(
        createNowGamesFABReducer(),
        NowGamesFABState(false, emptyList()),
        applyMiddleware(
            createNowGamesFABMiddleware(
                coroutineScope = globalScope,
                nowGamesManager = this,
                productConfigProvider = initProductConfigProvider,
                userProvider = userProvider
            ),
            createTrackingMiddleware(trackingCoordinator)
        )
        )

    init {
        globalScope.launch {
            // The stored URL is cleared so the next launch is not treated as cached. The WebView
            // is cleared too.
            gameLaunchManager.events.collect { event ->
                if (event is GameLaunchEvents.ClearStoredNowGames) {
                    drawerStore.dispatch(NowGamesDrawerAction.SetWebViewURL(null))
                    storeWebView(null)
                }
            }
        }

        // Reset the drawer on logout, refetch the games on login
        globalScope.launch {
            authProvider.isLoggedIn().collect { loggedIn ->
                if (!loggedIn) {
                    drawerStore.dispatch(NowGamesDrawerAction.SetWebViewURL(null))
                    storeWebView(null)
                    // Dispatched before UserLogout because it reads lastPlayedGame, which
                    // UserLogout sets to null.
                    drawerStore.dispatch(
                        NowGamesDrawerAction.GameDismissed(
                            initProductConfigProvider.nowGamesDynamicCategoryId,
                            lastPlayedGame,
                            pageName
                        )
                    )
                    drawerStore.dispatch(NowGamesDrawerAction.UserLogout)
                    // Dropping the list makes launches skip their store actions until a login
                    // triggers ForceFetchNowGames.
                    games = null
                } else {
                    fabStore.dispatch(NowGamesFABAction.ForceFetchNowGames)
                }
            }
        }

        // Kotlin runs initializers in source order, so this dispatch happens before the properties
        // declared below init are set.
        fabStore.dispatch(NowGamesFABAction.FetchNowGames)
    }

    suspend fun fetchGames(): List<NowGamesModel>? {
        // A null result also replaces the current list.
        val fetchedGames = nowGamesRepository.fetchGames()
        games = fetchedGames
        return fetchedGames
    }

    fun gameDismissed() {
        // The drawer middleware turns this into gameLaunchManager.gameDismissed().
        drawerStore.dispatch(
            NowGamesDrawerAction.GameDismissed(
                initProductConfigProvider.nowGamesDynamicCategoryId,
                lastPlayedGame,
                pageName
            )
        )
    }

    private fun gameChanged() {
        // The middleware handles ChangeGame the same way as a dismissal, which closes the current
        // game before a new one launches.
        drawerStore.dispatch(NowGamesDrawerAction.ChangeGame)
    }

    fun gameStarted() {
        // TODO this function needs to go away, we just need to wait for game started async response
        drawerStore.dispatch(NowGamesDrawerAction.GameStarted)
    }

    fun gameStopped() {
        // TODO get rid of this function, use the next query state value
        drawerStore.dispatch(NowGamesDrawerAction.GameStopped)
    }

    private fun getAnalyticsPropMap(
        nowGamesModel: NowGamesModel,
        nowGameLaunchSource: NowGameLaunchSource,
        cachedGameURL: String?
    ) : Map<String, Any> {
        val analyticMap = mutableMapOf<String, Any>()
        // A non-null drawer URL means an already loaded WebView can be reused.
        val isCacheUsed = cachedGameURL != null
        analyticMap["IsSliderGameUsingCache"] = isCacheUsed
        games?.let {
            NowGamesTrackingProps.getEventPropsForNowGameLaunch(
                analyticMap,
                initProductConfigProvider.nowGamesDynamicCategoryId,
                nowGameLaunchSource.name,
                it.indexOf(nowGamesModel)
            )
        }

        return analyticMap
    }

    /**
     * True when running a trace on launching a cached game. False when running a trace on launching
     * an uncached game.
     */
    private var traceLaunchCached = false

    /** Persistent cache of current trace analytic properties */
    private var currentPropsForAnalytics: Map<String, Any> = mapOf()


    // For example, relaunching the same game gives "NowGamesManager.cachedNowGamesLaunch", and any
    // other game gives "NowGamesManager.freshNowGamesLaunch".
    private val launchGameTraceName : String get() {
        val suffix = when (traceLaunchCached) {
            true -> "cachedNowGamesLaunch"
            false -> "freshNowGamesLaunch"
        }

        return "NowGamesManager.$suffix"
    }

    fun launchGameFromDrawer(nowGamesModel: NowGamesModel) {
        // Dismisses the running game through the middleware before the new launch is dispatched.
        gameChanged()
        games?.let {
            drawerStore.dispatch(
                NowGamesDrawerAction.LaunchGame(
                    it,
                    nowGamesModel,
                    initProductConfigProvider.nowGamesDynamicCategoryId
                )
            )
        }

        // Launches from the drawer always count as IN_GAME.
        launchGame(
            nowGamesModel,
            NowGameLaunchSource.IN_GAME
        )
    }

    fun launchGameFromFab(nowGamesModel: NowGamesModel, nowGameLaunchSource: NowGameLaunchSource) {
        games?.let {
            // The enum constant name, such as "FAB", is passed here, not its source label.
            fabStore.dispatch(
                NowGamesFABAction.LaunchGame(
                    it,
                    nowGamesModel,
                    initProductConfigProvider.nowGamesDynamicCategoryId,
                    nowGameLaunchSource.name
                )
            )
        }

        // Why not have the fab store dispatch both? Isn't this logic, why is it here? -- If there
        // is a reason for this, then it means FAB (implying in game) = src, LaunchGame(Button) != src
        launchGame(nowGamesModel, nowGameLaunchSource)
    }

    private fun launchGame(
        nowGamesModel: NowGamesModel,
        nowGameLaunchSource: NowGameLaunchSource
    ) {
        // The launch is assumed cached unless the game check below proves it is a different game.
        traceLaunchCached = true
        // The guid is persisted only when a user key exists.
        nowGamesStateProvider.setLatestNowGamesPlayed(nowGamesModel.game)

        // Clear the old WebView when launching a game other than the last played one
        if (drawerStore.state.lastPlayedGame != nowGamesModel) {
            drawerStore.dispatch(NowGamesDrawerAction.SetWebViewURL(null))
            drawerStore.dispatch(NowGamesDrawerAction.StoreWebView(null))
            traceLaunchCached = false
        }

        // gameLaunched ends the trace under the name computed at that time, so traceLaunchCached
        // must not change between these calls.
        beginTrace(launchGameTraceName, Thread.currentThread().id)

        // In-game launches record the last played game in the FAB store, others in the drawer store
        if (nowGameLaunchSource == NowGameLaunchSource.IN_GAME) {
            fabStore.dispatch(NowGamesFABAction.LastPlayedGame(nowGamesModel))
        } else {
            drawerStore.dispatch(NowGamesDrawerAction.LastPlayedGame(nowGamesModel))
        }

        // The URL is read after the possible clearing above, so launching a different game always
        // reports IsSliderGameUsingCache as false.
        currentPropsForAnalytics = getAnalyticsPropMap(
            nowGamesModel,
            nowGameLaunchSource,
            drawerStore.stateFlow.value.url
        )
        // A null URL is passed on when the WebView was cleared or never loaded.
        gameLaunchManager.launchNowGame(
            nowGamesModel.game,
            drawerStore.stateFlow.value.url,
            currentPropsForAnalytics
        )
    }

    val lastPlayedGame: Game?
        get() = drawerStore.state.lastPlayedGame?.game

    // Returns the current page route
    val pageName: String
        get() =navigationManager.stateFlow.value.navController?.currentDestination?.route ?: "null"

    fun gameLaunched() {
        // Must follow launchGame so the trace started there is ended under the same name.
        endTrace(launchGameTraceName, Thread.currentThread().id)

        // The instance guid and analytics come from the launch manager's current state, not from
        // the props built in launchGame.
        val gameLaunched = gameLaunchManager.state.value
        // When the drawer has no last played game, nothing is reported.
        drawerStore.state
            .lastPlayedGame?.let { lastPlayedGame ->
                drawerStore.dispatch(
                    NowGamesDrawerAction.NowGamesLaunched(
                        game = lastPlayedGame.game,
                        gameLaunchInstanceGuid = gameLaunched.gameLaunchInstanceGuid,
                        analyticsProperties = gameLaunched.analyticsProperties
                    )
                )
            }
    }

    fun storeWebView(webView: WebView?) {
        drawerStore.dispatch(NowGamesDrawerAction.StoreWebView(webView))
    }

    fun getWebViewConfiguration(url: String): DKWebViewConfiguration {
        // Recording the URL here lets a later relaunch of the same game pass it on as the cached
        // URL.
        drawerStore.dispatch(NowGamesDrawerAction.SetWebViewURL(url))
        return DKWebViewConfiguration(
            url = url,
            appHost = DKMobileBaseAppHost.preview(),
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            messageDispatcher =messageDispatcher,
            javascriptBridgePolicy = Custom{
                // TODO do we need to add here native interface methods?
                true
            },
            enableDomStorage = true
        )
    }

    fun onWebViewLoad(loadResult: Boolean) {
        // A failed load clears the URL, so the next launch does not try to reuse that page.
        if (loadResult)
            drawerStore.dispatch(NowGamesDrawerAction.NowGamesViewLoaded)
        else
            drawerStore.dispatch(NowGamesDrawerAction.SetWebViewURL(null))
    }

    //todo: make sure that it isn't overriding the current game
    private val messageDispatcher =
        WebMessageDispatcher().apply {
            addHandler(NOW_GAME_IN_PROGRESS, SliderGameInProgressPayload::class.java) {
                // Messages are ignored while the FAB store has no last played game.
                val currentGame = fabStore.state.lastPlayedGame
                // Keep track of the in-game payload (value/multiplier) along with the game as well
                if (currentGame != null) {
                    // The payload value becomes the model's in-progress field.
                    val updatedGame = currentGame.copy(isGameInProgress = it.value)
                    // Only the entry with the same guid is replaced, and the others stay as they
                    // are.
                    games = games?.map { game ->
                        if (game.game.guid == currentGame.game.guid) updatedGame
                        else game
                    }
                    // An empty list is sent when no games are loaded.
                    fabStore.dispatch(NowGamesFABAction.ReceivedInProgressJSMessage(updatedGame, games ?: listOf()))
                }
            }

            addHandler(NOW_GAME_UPDATE_USER_BALANCE, Unit::class.java) {
                // The drawer middleware handles this by refreshing the wallet balance.
                drawerStore.dispatch(NowGamesDrawerAction.UpdateUserBalance)
            }
        }

    fun subscribeToProductChangesIfNotSubscribed() {
        val isSubscribed = this.subscription != null
        if (!isSubscribed) {
            this.subscription = globalScope.launch {
                // Only a change in geoCodeEmbeddedResourceId passes distinctUntilChanged, and
                // collectLatest abandons an unfinished check when a newer id arrives.
                contractProductConfigProvider.productConfigFlow
                    .map { productConfig ->  productConfig.activeProductConfig.geoCodeEmbeddedResourceId }.distinctUntilChanged()
                    .collectLatest {
                        // TODO NGS: if isEnabled is false, then dispatch an event to let the fab know if should be disabled
                        isNowGamesEnabledUseCase(true).let { isEnabled ->
                            if (isEnabled) {
                                // The betslip is passed as closed, so only login, config, setting
                                // and flag decide whether a forced refetch happens.
                                fabStore.dispatch(NowGamesFABAction.ForceFetchNowGames)
                            }
                        }
                    }
            }
        }
    }
}
