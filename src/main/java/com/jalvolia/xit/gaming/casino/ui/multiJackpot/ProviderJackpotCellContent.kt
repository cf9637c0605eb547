package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import ag.x_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.localJackpotCellStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import kotlin.jvm.internal.Ref
import y.u1_2

/**
 * Item content for the provider jackpot: sets up its cell view model and shows a
 * [ProviderJackpotCell] inside a [StoreProvider].
 */
private class ProviderJackpotCellContent(
    private val providerJackpot: ProviderJackpotModelV2?,
    private val jackpotCellRank: Ref.IntRef,
    private val gameId: State<String>,
    private val dispatch: (Action) -> Unit,
    private val scrollToJackpotId: String?,
    private val sectionType: JackpotV2AvailabilityStatus,
    private val dirtyFlags: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        currentComposer: Composer,
        traceInformation: Int
    ) {
        if ((traceInformation and 81) != 16 || !currentComposer.skipping) {
            val localProviderJackpot = providerJackpot
            // A null provider jackpot emits nothing and leaves the rank counter unchanged.
            if (localProviderJackpot != null) {
                val jackpotCellViewModel = getJackpotCellViewModel(
                    localProviderJackpot.id,
                    currentComposer,
                    0
                )
                // The rank is advanced before the cell reads it, so the provider cell counts
                // itself. This runs on every composition of this item that is not skipped.
                jackpotCellRank.element++
                jackpotCellViewModel.store.dispatch(
                    JackpotCellActions.SetCurrentGameId(
                        gameId.value
                    )
                )
                // Both ids are sent to the cell store on each composition, before StoreProvider
                // exposes the store to the cell.
                jackpotCellViewModel.store.dispatch(JackpotCellActions.SetJackpotId(localProviderJackpot.id))
                StoreProvider(
                    localJackpotCellStore,
                    jackpotCellViewModel.store,
                    composableLambda(
                        currentComposer, -1582598317, true
                    ) { currentComposer: Composer, traceInformation: Int ->
                        if ((traceInformation and 11) != 2 || !currentComposer.skipping) {
                            x_2.d(u1_2.k(Modifier, 8f), currentComposer, 6)
                            // Tap handler remembered for as long as dispatch stays the same
                            currentComposer.startReplaceableGroup(1157296644)
                            val dispatchChanged = currentComposer.changed(dispatch)
                            var onClick = currentComposer.rememberedValue()
                            // Composer.Empty means nothing is remembered yet, as on the first
                            // composition.
                            if (dispatchChanged || onClick == Composer.Empty) {
                                onClick = {
                                    dispatch(JackpotListViewAction.SetShowProviderJackpotOptOutError(true))
                                }
                                currentComposer.updateRememberedValue(onClick)
                            }
                            currentComposer.endReplaceableGroup()
                            // Unlike player cells, the scroll flag here compares ids with no
                            // jackpot hub check.
                            ProviderJackpotCell(
                                null,
                                localProviderJackpot,
                                onClick as () -> Unit,
                                jackpotCellRank.element,
                                false,
                                scrollToJackpotId == localProviderJackpot.id,
                                sectionType, currentComposer,
                                (ProviderJackpotModelV2.`$stable` shl 3 or 24576) or (dirtyFlags shr 3 and 112)
                                    or (dirtyFlags shl 18 and 3670016),
                                1
                            )
                        } else {
                            currentComposer.skipToGroupEnd()
                        }
                    },
                    currentComposer,
                    454
                )
            }
        } else {
            currentComposer.skipToGroupEnd()
        }
    }
}
