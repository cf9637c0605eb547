/*
 * Builds the in-game expanded jackpot header inside a lazy column: a sticky title bar that can
 * close the view, then the jackpot list as one item. The extension function wraps the caller's
 * Boolean in a new state holder and immediately runs the content class against its own receiver
 * scope. Both parts read the view model's two stores with the in-game context.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel

/**
 * Lazy column content of the expanded jackpot header: a sticky title bar followed by the jackpot list
 */
private class JackpotHeaderExpandedViewLazyColumnContent(
    private val viewModel: JackpotListViewModel,
    private val gameId: String,
    private val gameViewDispatch: (Action) -> Unit,
    private val isStickyHeaderAtTop: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The fixed key keeps the sticky header's identity stable across recompositions.
        lazyColumn.stickyHeader(key = "stickyHeader") {
            JackpotListViewTitleBar(
                gameGuid = gameId,
                onClose = remember(gameViewDispatch) {
                    {
                        // This dispatches a toggle, not a set, so closing depends on the view
                        // currently being expanded.
                        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
                    }
                },
                jackpotContext = JackpotContext.InGame,
                jackpotListViewStateStore = viewModel.store,
                multiJackpotStateStore = viewModel.multiJackpotStore,
                shouldShowShadow = isStickyHeaderAtTop.value
            )
        }
        // The whole list is a single lazy item, so its jackpots are not composed lazily one by
        // one.
        lazyColumn.item {
            JackpotListView(
                gameGuid = gameId,
                jackpotListViewStateStore = viewModel.store,
                multiJackpotStateStore = viewModel.multiJackpotStore,
                jackpotContext = JackpotContext.InGame
            )
        }
    }
}

/**
 * Adds the expanded header's sticky title bar and jackpot list to a lazy column.
 */
internal fun LazyListScope.expandedViewContent(
    viewModel: JackpotListViewModel,
    gameId: String,
    gameViewDispatch: (Action) -> Unit,
    isStickyHeaderAtTop: Boolean
) {
    // The shadow flag reads the state created here, so it follows the value passed to this call.
    JackpotHeaderExpandedViewLazyColumnContent(
        viewModel,
        gameId,
        gameViewDispatch,
        mutableStateOf(isStickyHeaderAtTop)
    ).invoke(this)
}
