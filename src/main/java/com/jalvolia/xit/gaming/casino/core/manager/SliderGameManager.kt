/*
 * Wraps a Redux-style store for a slider game shown in a WebView, and turns lifecycle calls from
 * the host and JavaScript messages from the page into SliderGameAction dispatches. Every action
 * passes through the slider game middleware, which receives this manager itself, and then through
 * the tracking middleware before reaching the reducer. getWebViewConfiguration records the URL in
 * the store and hands out the message dispatcher, whose handlers feed the same store. The current
 * game lives in a GameTimeCache under a fixed key, so it must be set before gameLaunched has any
 * effect.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import android.util.Log
import android.webkit.WebView

import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.cache.GameTimeCache
import com.jalvolia.xit.gaming.casino.core.domain.payload.SliderGameInProgressPayload
import com.jalvolia.xit.gaming.casino.core.domain.usecase.IsSliderEnabledUseCase
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.createSliderGameMiddleware
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.sliderGameReducer
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameState
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.redux.middleware.createTrackingMiddleware

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SliderGameManager(
    val sliderGameStateProvider: SliderGameStateProvider,
    val featureFlagProvider: FeatureFlagProvider,
    val productConfigProvider: ProductConfigProvider,
    val authProvider: AuthProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    trackingCoordinator: TrackingCoordinator,
    val gameLaunchManager: GameLaunchManager,
    glgwProvider: GLGWProvider,
    private val userProvider: UserProvider,
    navigateToCasinoProvider: NavigateToCasinoProvider,
) {

    init {
        // Logs the identity hashes of this manager and its GameLaunchManager, so separate
        // instances can be told apart in the log.
        Log.e(
            "#GLGW Slider",
            "SliderGameManager init: " + Integer.toHexString(this.hashCode()) + " GLM:" + Integer.toHexString(gameLaunchManager.hashCode())
        )
    }

    val isSliderEnabledUseCase: IsSliderEnabledUseCase = IsSliderEnabledUseCase()

    val sliderButtonManager: SliderButtonManager =
        SliderButtonManager(sliderGameStateProvider, productConfigProvider, userProvider)
    val isUserLoggedInFlow = authProvider.isLoggedIn()

    /**
     * The store passes `this` while the constructor is still running. Properties declared below
     * this one, such as messageDispatcher and gameTimeCache, are still unset if the middleware
     * reads them during its own creation.
     */
    val store: Store<SliderGameState> =
        createStore(
            reducer = sliderGameReducer,
            initialState = SliderGameState(),
            enhancer = applyMiddleware(
                middlewares = *arrayOf(
                    createSliderGameMiddleware(
                        coroutineScope = CoroutineScope(dispatcher),
                        productConfigProvider = productConfigProvider,
                        wiseauSingleGameRepository = wiseauSingleGameRepository,
                        sliderButtonManager = sliderButtonManager,
                        sliderGameStateProvider = sliderGameStateProvider,
                        sliderGameManager = this,
                        gameLaunchManager = gameLaunchManager,
                        glgwProvider = glgwProvider,
                        userProvider = userProvider,
                        navigateToCasinoProvider = navigateToCasinoProvider
                    ),
                    createTrackingMiddleware(trackingCoordinator = trackingCoordinator)
                )
            )
        )

    /**
     * Each handler dispatches into the store, so a message from the page takes the same middleware
     * path as the host's own calls.
     */
    private val messageDispatcher: WebMessageDispatcher = WebMessageDispatcher().apply {
        addHandler(
            messageName = SLIDER_GAME_IN_PROGRESS,
            targetClass = SliderGameInProgressPayload::class.java
        ) { value ->
            store.dispatch(
                SliderGameAction.SliderGameInProgressJSMessageReceived(isGameInProgress = value.value),
            )
        }
        // The payload type is Unit because only the arrival of this message matters; it carries no
        // data into the action.
        addHandler(
            messageName = SLIDER_GAME_UPDATE_USER_BALANCE,
            targetClass = Unit::class.java
        ) {
            store.dispatch(SliderGameAction.SliderGameUpdateUserBalance)
        }
    }

    fun gameDismissed() {
        store.dispatch(SliderGameAction.GameDismissed)
    }

    fun gameLaunched() {
        // Does nothing when no game is cached. The launch instance GUID is read from the
        // GameLaunchManager state at the moment of dispatch.
        game?.let {
            store.dispatch(
                SliderGameAction.GameLaunched(
                    game = it,
                    gameLaunchInstanceGuid = gameLaunchManager.state.value.gameLaunchInstanceGuid
                )
            )
        }
    }

    fun gameStarted() {
        store.dispatch(SliderGameAction.GameStarted)
    }

    fun gameStopped() {
        store.dispatch(SliderGameAction.GameStopped)
    }

    private val gameTimeCache: GameTimeCache = GameTimeCache()

    /**
     * The getter returns whatever the cache holds under SLIDER_GAME. The setter ignores null, so
     * assigning null keeps the previous game rather than clearing it.
     */
    var game: Game?
        get() = gameTimeCache.getGame(key = SLIDER_GAME)
        set(value) {
            value?.let {
                gameTimeCache.putGame(key = SLIDER_GAME, value = it)
            }
        }

    fun getWebViewConfiguration(url: String): DKWebViewConfiguration {
        // The URL is put in the store before the configuration is built, so the store already
        // knows it when the WebView starts loading.
        store.dispatch(SliderGameAction.SetWebViewURL(url))
        return DKWebViewConfiguration(
            url = url,
            appHost = DKMobileBaseAppHost.preview(),
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            messageDispatcher = messageDispatcher,
            javascriptBridgePolicy = Custom { true },
        )
    }

    fun isGameInProgress(): Boolean {
        // The lookup key joins the configured in-progress key with the current user key, which
        // keeps the flag separate for each user.
        val key = productConfigProvider.sliderGameInProgressKey
            ?.let { ComposeStringUtils.concatStrings(it, userProvider.userKey) }
        // Returns false when no in-progress key is configured, or when the provider lookup yields
        // null.
        return key?.let { sliderGameStateProvider.getGameInProgress(gameInProgressKey = key) } ?: false
    }

    fun onWebViewLoad(loaded: Boolean) {
        if (loaded) {
            store.dispatch(SliderGameAction.SliderGameViewLoaded)
        } else {
            // A failed load clears the stored URL to null, which undoes the SetWebViewURL from
            // getWebViewConfiguration.
            store.dispatch(SliderGameAction.SetWebViewURL(null))
        }
    }

    fun storeWebView(webView: WebView) {
        // The WebView is handed to the store, so the middleware can reach it after this call.
        store.dispatch(SliderGameAction.StoreWebView(webView))
    }

    companion object {
        /**
         * Used as the cache key for the current game in gameTimeCache.
         */
        const val SLIDER_GAME = "blackjack"
        /**
         * Message names the page sends through the bridge, matched by the handlers in
         * messageDispatcher.
         */
        const val SLIDER_GAME_IN_PROGRESS = "SLIDER_GAME_IN_PROGRESS"
        const val SLIDER_GAME_UPDATE_USER_BALANCE = "UPDATE_USER_BALANCE"
    }
}
