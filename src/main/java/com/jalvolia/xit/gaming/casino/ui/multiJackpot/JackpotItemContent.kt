/*
 * Composable item renderer for a lazy list of jackpot ids, invoked once per item index. For each
 * composition it looks up the cell view model for the item's id, bumps a rank counter shared by
 * all items, and dispatches the current game id and this jackpot id into that cell's store. It
 * then exposes that store through localJackpotCellStore and composes JackpotSectionItemDetail
 * inside it, forwarding its own settings, the shared counter and the callbacks.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.geometry.Offset
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore as localJackpotCellStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope

private class JackpotItemContent(
    private val items: List<String>,
    private val jackpotCellRank: Ref.IntRef,
    private val gameIdDelegate: State<String>,
    private val scrollToJackpotId: String,
    private val jackpotContext: JackpotContext,
    private val showOptInAvailableJackpotToolTip : Boolean,
    private val sectionType: JackpotV2AvailabilityStatus,
    private val gameGuid: String,
    private val updateOffsets: (String, Offset) -> Unit,
    private val dispatch: (Action) -> Unit,
    private val onTap: (String, JackpotModelV2) -> Unit,
    private val jackpotMapDelegate: State<Map<String, JackpotModelV2>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyListScope: LazyItemScope,
        itemIndex: Int
    ) {
        // itemIndex must lie within items, or this lookup throws.
        val jackpotId = items[itemIndex]

        val jackpotCellViewModel = getJackpotCellViewModel(jackpotId = jackpotId)
        // The IntRef is shared across items, so every invocation, including a recomposition of the
        // same item, adds one; for example, three compositions starting from 0 leave it at 3.
        jackpotCellRank.element += 1

        // Both dispatches run on every composition and before StoreProvider, so the store already
        // holds this item's game id and jackpot id when the detail content under it is composed.
        jackpotCellViewModel.store.dispatch(JackpotCellActions.SetCurrentGameId(gameIdDelegate.value))
        jackpotCellViewModel.store.dispatch(JackpotCellActions.SetJackpotId(jackpotId))

        // Only content composed inside this lambda sees this cell's store through
        // localJackpotCellStore.
        StoreProvider(localJackpotCellStore, jackpotCellViewModel.store) {
            JackpotSectionItemDetail(
                lazyListScope = lazyListScope,
                scrollToJackpotId = scrollToJackpotId,
                jackpotId = jackpotId,
                jackpotContext = jackpotContext,
                jackpotCellRank = jackpotCellRank,
                itemIndex = itemIndex,
                showOptInAvailableJackpotToolTip = showOptInAvailableJackpotToolTip,
                sectionType = sectionType,
                gameGuid = gameGuid,
                updateOffsets = updateOffsets,
                dispatch = dispatch,
                onTap = onTap,
                jackpotMapDelegate = jackpotMapDelegate,
                gameIdDelegate = gameIdDelegate
            )
        }
    }
}
