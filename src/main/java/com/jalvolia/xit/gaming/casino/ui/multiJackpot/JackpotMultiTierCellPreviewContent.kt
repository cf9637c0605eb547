/*
 * Composable function object that renders JackpotCellPreview with a multi-jackpot store attached.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

private class JackpotMultiTierCellPreviewContent(
    private val multiJackpotStore: Store<MultiJackpotState>,
) : @Composable () -> Unit by {
    /**
     * StoreProvider gets the store under the LocalMultiJackpotStore key. JackpotCellPreview is
     * called inside a lambda passed as content, not directly here.
     */
    StoreProvider(
        key = localMultiJackpotStore,
        store = multiJackpotStore,
        content = { JackpotCellPreview() }
    )
}
