/*
 * Connects a slider/bubble game UI to the game manager, passing lifecycle and web view calls
 * straight through and exposing the manager's store, button manager and login flow. Three
 * coroutines in the view model's scope react to shared inputs. The first reacts to URL changes in
 * the store, the second to launch events, and the third to logout. All three write back to the
 * same store through dispatched actions.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider

import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.manager.SliderButtonManager
import com.jalvolia.xit.gaming.casino.core.manager.SliderGameManager
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameState
import com.jalvolia.xit.gaming.casino.core.ui.game.viewmodel.GameSettingsProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Viewmodel that acts as an interface layer between a slider/bubble ui component and [SliderGameManager]
 * which orchestrates the actual launching of a slider/bubble game and returns the state of the game
 */
class SliderGameViewModel(
    private val manager: SliderGameManager
) : ViewModel(), GameSettingsProvider {

    /**
     * Taken from the store's current value before the collectors start, so the StateFlow's first
     * replayed emission matches it and is skipped.
     */
    private var gameCacheURL = store.stateFlow.value.url

    init {
        // Observe the URL, only change the state if it has changed
        viewModelScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives, so
            // only the latest URL is compared.
            store.stateFlow.collectLatest {
                // A change counts only when the new URL differs from the cached one and is
                // non-empty. A null or empty URL never replaces the cached value.
                if (
                    gameCacheURL != it.url &&
                    !it.url.isNullOrEmpty() &&
                    gameCacheURL != it.url
                ) {
                    // The cache is updated before dispatching, so the state emitted by the
                    // dispatch below, now with a null URL, fails the non-empty check and does not
                    // loop.
                    gameCacheURL = it.url
                    store.dispatch(SliderGameAction.SetWebViewURL(null))
                }
            }
        }
        // Observe the game launch events and clear the stored web view when requested
        viewModelScope.launch {
            // Every launch event is observed, but only ClearStoredSliderGame drops the stored web
            // view.
            manager.gameLaunchManager.events.collect {
                if (it is GameLaunchEvents.ClearStoredSliderGame) {
                    store.dispatch(SliderGameAction.StoreWebView(null))
                }
            }
        }
        // Reset the slider game once the user is logged out
        viewModelScope.launch {
            manager.isUserLoggedInFlow.collect {
                // On each false value, the URL and stored web view are cleared first. The manager
                // is then told the game was dismissed, and finally GameDismissed goes to the
                // store.
                if (!it) {
                    store.dispatch(SliderGameAction.SetWebViewURL(null))
                    store.dispatch(SliderGameAction.StoreWebView(null))
                    gameDismissed()
                    store.dispatch(SliderGameAction.GameDismissed)
                }
            }
        }
    }

    val sliderButtonManager: SliderButtonManager
        get() = manager.sliderButtonManager
    val store: Store<SliderGameState>
        get() = manager.store
    /**
     * Reads the web view stored in the store's current state, which storeWebView and
     * StoreWebView(null) set and clear.
     */
    override val webView: WebView?
        get() = store.state.webView
    val isGameInProgress: Boolean
        get() = manager.isGameInProgress()
    /**
     * Passes the manager's providers and the bottom-bar flag to the enabled check. useNativeFlag
     * goes last as a positional argument and defaults to true.
     */
    fun shouldShowButton(
        isBottomBarVisible: Boolean,
        useNativeFlag: Boolean = true
    ) =
        manager.isSliderEnabledUseCase.invoke(
            featureFlagProvider = manager.featureFlagProvider,
            isBottomBarVisible = isBottomBarVisible,
            productConfigProvider = manager.productConfigProvider,
            sliderGameStateProvider = manager.sliderGameStateProvider,
            authProvider = manager.authProvider,
            useNativeFlag
        )

    override fun isUserLoggedInFlow() = manager.isUserLoggedInFlow

    override fun gameLaunched() = manager.gameLaunched()
    override fun gameStarted() = manager.gameStarted()
    override fun gameStopped() = manager.gameStopped()
    override fun gameDismissed() = manager.gameDismissed()
    override fun onWebViewLoad(isCacheable: Boolean) = manager.onWebViewLoad(isCacheable)
    override fun storeWebView(webView: WebView) = manager.storeWebView(webView)
    override fun getWebViewConfiguration(url: String): DKWebViewConfiguration = manager.getWebViewConfiguration(url)
}
