/*
 * Gives the games drawer screen a thin view model over the shared NowGamesManager, which owns the
 * real state. Game lifecycle and web view calls are passed straight to the manager, while carousel
 * and full casino clicks go as actions into the manager's drawer store. The store is read through
 * the manager on each use, so the drawer and the manager always see the same store.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel

import android.webkit.WebView

import androidx.lifecycle.ViewModel

import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesDrawerAction
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesDrawerState
import com.jalvolia.xit.gaming.casino.core.ui.game.viewmodel.GameSettingsProvider

import kotlinx.coroutines.flow.StateFlow

class NowGamesDrawerViewModel(private val manager: NowGamesManager) : ViewModel(), GameSettingsProvider {

    /**
     * Read once when the view model is built, so every action dispatched below carries this same
     * id, which may be null.
     */
    private val nowGamesDynamicCategoryId: Long? = manager.initProductConfigProvider.nowGamesDynamicCategoryId
    override fun isUserLoggedInFlow(): StateFlow<Boolean> = manager.isLoggedIn

    override fun getWebViewConfiguration(url: String) = manager.getWebViewConfiguration(url)
    override fun onWebViewLoad(loaded: Boolean) = manager.onWebViewLoad(loaded)
    override fun storeWebView(webView: WebView) = manager.storeWebView(webView)

    override fun gameStarted() {
        manager.gameStarted()
    }

    override fun gameStopped() {
        manager.gameStopped()
    }

    override fun gameLaunched() {
        manager.gameLaunched()
    }

    override fun gameDismissed() {
        manager.gameDismissed()
    }

    fun launchGame(nowGamesModel: NowGamesModel) {
        manager.launchGameFromDrawer(nowGamesModel)
    }

    /**
     * The page name is read from the manager at dispatch time, not cached, so it reflects the page
     * current when the carousel changes.
     */
    fun updateShowCarousel(showCarousel: Boolean) {
        store.dispatch(
            NowGamesDrawerAction.ShowCarousel(showCarousel, nowGamesDynamicCategoryId, manager.pageName)
        )
    }

    fun visitFullCasinoClicked() {
        store.dispatch(
            NowGamesDrawerAction.VisitFullCasinoClicked(nowGamesDynamicCategoryId, manager.pageName)
        )
    }

    /**
     * Read from the store state on each access, so it returns whatever web view the latest state
     * holds, or null.
     */
    override val webView: WebView? get() = store.state.webView

    val store: Store<NowGamesDrawerState>
        get() = manager.drawerStore
}
