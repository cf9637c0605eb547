/*
 * Backs the floating now-games button. It asks the manager's use case whether the button shows,
 * and forwards game launches, with their source, to the manager. Menu and animation changes become
 * actions on the manager's FAB store. Apart from a category id read once at construction, the view
 * model keeps no state of its own.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel

import androidx.lifecycle.ViewModel

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABAction
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState

class NowGamesFABViewModel(
    private val nowGamesManager: NowGamesManager
) : ViewModel() {

    private val nowGamesDynamicCategoryId: Long? = nowGamesManager.initProductConfigProvider.nowGamesDynamicCategoryId

    val store: Store<NowGamesFABState>
        get() = nowGamesManager.fabStore

    fun shouldShowButton(isBottomBarVisible: Boolean): Boolean {
        return nowGamesManager.isNowGamesEnabledUseCase(isBottomBarVisible)
    }

    /**
     * Both branches send the same three fields, and only the action type depends on isOpen; the
     * last played game is read at click time and may differ between an open and its close.
     */
    fun onMenuClick(isOpen: Boolean) {
        val action = if (isOpen) NowGamesFABAction.MenuOpen(
            dynamicCategoryId = nowGamesDynamicCategoryId,
            game = nowGamesManager.lastPlayedGame,
            pageName = nowGamesManager.pageName
        ) else NowGamesFABAction.MenuClose(
            dynamicCategoryId = nowGamesDynamicCategoryId,
            game = nowGamesManager.lastPlayedGame,
            pageName = nowGamesManager.pageName
        )
        store.dispatch(action)
    }

    fun launchGame(
        nowGamesModel: NowGamesModel,
        nowGameLaunchSource: NowGameLaunchSource
    ) {
        nowGamesManager.launchGameFromFab(nowGamesModel, nowGameLaunchSource)
    }

    /**
     * The next animation state is derived from the store's current state and then dispatched, so
     * each call advances it by one step from whatever state is current at that moment.
     */
    fun updateAnimationState() {
        store.dispatch(NowGamesFABAction.UpdateFABAnimationState(
            store.state.fabAnimationState.nextState()
        ))
    }
}
