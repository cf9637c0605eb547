/*
 * Renders the provider jackpot entry, if one is present, inside a StoreProvider that exposes its
 * cell view model's store as localJackpotCellStore. Before rendering, it increments the shared
 * rank counter and gives the cell store the current game id and the jackpot id. A tap dispatches
 * an action that shows the provider jackpot opt-out error. The cell also receives the incremented
 * rank, a false flag and whether this jackpot is the scroll target.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore as localJackpotCellStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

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
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
            val localProviderJackpot = providerJackpot
            // A null provider jackpot renders nothing and leaves the rank counter unchanged.
            if (localProviderJackpot != null) {
                val jackpotCellViewModel = getJackpotCellViewModel(
                    localProviderJackpot.id
                )
                // The counter is shared with the player cells. For example, a counter at 0 becomes
                // 1, and this cell shows rank 1.
                jackpotCellRank.element++
                jackpotCellViewModel.store.dispatch(
                    JackpotCellActions.SetCurrentGameId(
                        gameId.value
                    )
                )
                // The game id is dispatched before the jackpot id, and both come before the
                // StoreProvider content composes.
                jackpotCellViewModel.store.dispatch(JackpotCellActions.SetJackpotId(localProviderJackpot.id))
                StoreProvider(
                    localJackpotCellStore,
                    jackpotCellViewModel.store
                ) {
                            Spacer(Modifier.height(8.dp))
                            // Tap handler remembered for as long as dispatch stays the same
                            val onClick = remember(dispatch) {
                                {
                                    // This opt-out error action carries only true, while the
                                    // marketing variant also passes a game id.
                                    dispatch(JackpotListViewAction.SetShowProviderJackpotOptOutError(true))
                                }
                            }
                            // The rank passed here is the counter value after this cell's own
                            // increment.
                            ProviderJackpotCell(
                                Modifier,
                                localProviderJackpot,
                                onClick as () -> Unit,
                                jackpotCellRank.element,
                                false,
                                scrollToJackpotId == localProviderJackpot.id,
                                sectionType
                            )
                }
            }
    }
}
