package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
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
    /**
     * stickyHeader is an experimental foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // A fixed key keeps the header's identity stable across recompositions.
        lazyColumn.stickyHeader(key = "stickyHeader") {
            // The remembered click lambda stays the same instance until gameViewDispatch changes.
            JackpotListViewTitleBar(
                gameId = gameId,
                onClick = remember(gameViewDispatch) {
                    {
                        // Toggles rather than sets, so one click both expands and collapses.
                        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
                    }
                },
                context = JackpotContext.InGame,
                store = viewModel.store,
                multiJackpotStore = viewModel.multiJackpotStore,
                isStickyHeaderAtTop = isStickyHeaderAtTop.value
            )
        }
        // The whole list is a single item, composed as one unit rather than lazily per jackpot.
        lazyColumn.item {
            JackpotListView(
                gameId = gameId,
                store = viewModel.store,
                multiJackpotStore = viewModel.multiJackpotStore,
                context = JackpotContext.InGame
            )
        }
    }
}
