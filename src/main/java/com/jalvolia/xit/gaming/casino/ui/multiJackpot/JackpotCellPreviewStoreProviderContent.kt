/*
 * Composable function object that renders caller content with a jackpot list view store attached.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore as localJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

private class JackpotCellPreviewStoreProviderContent(
    private val jackpotListViewStore: Store<JackpotListViewState>,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit by {
    /**
     * The store is handed to StoreProvider under the LocalJackpotListViewStore key. The content is
     * wrapped in JackpotCellPreviewInnerContent, which simply calls it, so the lambda stays the
     * same.
     */
    StoreProvider(
        key = localJackpotListViewStore,
        store = jackpotListViewStore,
        content = JackpotCellPreviewInnerContent(content)
    )
}
