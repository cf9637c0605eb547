/*
 * Draws a jumbo carousel game cell with badges turned off, inside a provider that supplies a fresh
 * multi-jackpot store. The modifier parameter is typed Modifier.Companion rather than Modifier, so
 * callers can pass only the bare Modifier object and no chained modifiers.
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
private fun PhoneWithInfoBorderPreviewContent(
    gameGuid: String,
    onClick: (String, Int) -> Unit,
    onClickInfo: (String, Int) -> Unit,
    modifier: Modifier.Companion,
    cellWidth: Dp,
    cellHeight: Dp,
    isInfoButtonPresent: Boolean,
    showEmptyBanner: Boolean
) {
    // The identity reducer keeps this store at its default MultiJackpotState whatever is
    // dispatched.
    val testStore = createStore({ state, _ -> state }, MultiJackpotState())
    StoreProvider(localMultiJackpotStore, testStore) {
        // Every argument except showBadges is forwarded unchanged, and showBadges is fixed to
        // false.
        JumboCarouselGameCell(
            gameGuid = gameGuid,
            onClick = onClick,
            onClickInfo = onClickInfo,
            modifier = modifier,
            cellWidth = cellWidth,
            cellHeight = cellHeight,
            isInfoButtonPresent = isInfoButtonPresent,
            showEmptyBanner = showEmptyBanner,
            showBadges = false
        )
    }
}
