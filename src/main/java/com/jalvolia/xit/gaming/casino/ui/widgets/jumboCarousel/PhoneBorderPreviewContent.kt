/*
 * Renders one jumbo carousel game cell inside a provider that supplies a freshly built
 * multi-jackpot store, so the cell reads jackpot data from that store.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
private fun PhoneBorderPreviewContent(
    gameGuid: String,
    onClick: (gameGuid: String, index: Int) -> Unit,
    onClickInfo: (gameGuid: String, index: Int) -> Unit,
    modifier: Modifier,
    cellWidth: Dp,
    cellHeight: Dp,
    isInfoButtonPresent: Boolean,
    showBorder: Boolean,
    showBadge: Boolean
) {
    // The reducer hands back the state it gets for any action, so this store stays at its default
    // MultiJackpotState.
    val testStore = createStore({ state, _ -> state }, MultiJackpotState())
    // Supplies testStore through localMultiJackpotStore to the cell and everything it composes.
    StoreProvider(localMultiJackpotStore, testStore) {
        // showBorder is forwarded as showEmptyBanner and showBadge as showBadges, and the other
        // arguments pass through unchanged.
        JumboCarouselGameCell(
            gameGuid = gameGuid,
            onClick = onClick,
            onClickInfo = onClickInfo,
            modifier = modifier,
            cellWidth = cellWidth,
            cellHeight = cellHeight,
            isInfoButtonPresent = isInfoButtonPresent,
            showEmptyBanner = showBorder,
            showBadges = showBadge
        )
    }
}
