/*
 * Returns a composable lambda rather than drawing directly. When invoked, the lambda provides a
 * multi-jackpot store and renders JumboCarouselGameCell with the caller's seven arguments. The
 * store starts from a default MultiJackpotState and has a reducer that returns its input state.
 * Any dispatched action therefore leaves the jackpot state at its default.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

// Preview content that wraps the cell in a mock multi-jackpot store.
private fun PhoneWithInfoPreviewStoreContent(
    gameGuid: String,
    onClick: (gameGuid: String, filterPosition: Int) -> Unit,
    onClickInfo: (gameGuid: String, filterPosition: Int) -> Unit,
    modifier: Modifier,
    cellWidth: Dp,
    cellHeight: Dp,
    isInfoButtonPresent: Boolean,
): @Composable () -> Unit = {
    StoreProvider(
        localMultiJackpotStore,
        createStore(
            { state, _ -> state },
            MultiJackpotState(),
        ),
    ) {
        // Placed inside StoreProvider's content lambda so the store supplied above is in scope
        // here; every argument passes through unchanged in declaration order.
        JumboCarouselGameCell(
            gameGuid,
            onClick,
            onClickInfo,
            modifier,
            cellWidth,
            cellHeight,
            isInfoButtonPresent,
        )
    }
}
