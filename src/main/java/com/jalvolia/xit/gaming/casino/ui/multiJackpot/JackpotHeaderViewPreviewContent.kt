/*
 * Renders the jackpot header for previews from plain counts and flags. The inputs are turned into
 * a multi-jackpot state, that state seeds a store, and the provider exposes the store to the
 * header so it reads the preview data; each step feeds the next.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.util.getMultiJackpotPreviewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
fun JackpotHeaderViewPreviewContent(
    pcjpOptedInCount: Int,
    pcjpOptedOutCount: Int,
    marketingJackpotCount: Int,
    hasOtherUserWonAJackpot: Boolean,
    hasProviderJackpot: Boolean,
    hasErrorJackpot: Boolean,
    hasRemovedJackpot: Boolean,
    currentUserWonJackpot: Boolean,
    isHeaderEnabled: Boolean,
){
    // currentUserWonJackpot is passed on under the name hasCurrentUserWonJackpot.
    val state = getMultiJackpotPreviewState(
        pcjpOptedInCount = pcjpOptedInCount,
        pcjpOptedOutCount = pcjpOptedOutCount,
        marketingJackpotCount = marketingJackpotCount,
        hasOtherUserWonAJackpot = hasOtherUserWonAJackpot,
        hasProviderJackpot = hasProviderJackpot,
        hasErrorJackpot = hasErrorJackpot,
        hasRemovedJackpot = hasRemovedJackpot,
        hasCurrentUserWonJackpot = currentUserWonJackpot
    )
    // The reducer returns the state it gets for every action, so anything the header dispatches
    // leaves the preview unchanged.
    val store = createStore(
        PreviewScaffoldMultiJackpotReducer,
        state
    )
    StoreProvider(
        localMultiJackpotStore,
        store
    ) {
        // Children are spaced 8 dp apart and aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            JackpotHeaderView("123", isHeaderEnabled)
        }
    }
}
