/*
 * Renders one player jackpot entry in a lazy list as an 8 dp spacer followed by a
 * PlayerJackpotCell with an animated item modifier. The cell rank is read from a shared Ref.IntRef
 * that ProviderJackpotCellContent increments, so the value seen depends on the order in which
 * items compose. Taps are routed by jackpot type: a marketing jackpot in the OptedIn or Available
 * section dispatches an opt-out error action with the current game id, and every other type calls
 * onTap with the id and rank.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/** Item content for a player jackpot: a spacer followed by its [PlayerJackpotCell]. */
private class PlayerJackpotCellContent(
    private val scope: LazyItemScope,
    private val scrollToJackpotId: String?,
    private val jackpotId: String,
    private val jackpotContext: JackpotContext,
    private val jackpotCellRank: Ref.IntRef,
    private val index: Int,
    private val showOptInAvailableJackpotToolTip: Boolean,
    private val sectionType: JackpotV2AvailabilityStatus,
    private val gameGuid: String,
    private val updateOffsets: (Double, Double) -> Unit,
    private val changedFlags: Int,
    private val dirtyFlags: Int,
    private val dispatch: (Action) -> Unit,
    private val onTap: (String, Int) -> Unit,
    private val jackpotMap: State<Map<String, JackpotModelV2>>,
    private val gameId: State<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Spacer(Modifier.height(8.dp))
            // animateItem needs the LazyItemScope receiver, which the captured scope supplies, so
            // changes to this item's placement in the list are animated.
            val modifier = with(scope) { Modifier.animateItem() }
            // The scroll target applies only in the JackpotHub context; a matching id in any other
            // context gives false.
            val needsScrollTo = scrollToJackpotId == jackpotId && jackpotContext == JackpotContext.JackpotHub
            // The rank is read once here and used by both the cell and the click handler.
            val cellRank = jackpotCellRank.element
            // The tooltip shows only on the first item, index 0, of the Available section, and
            // only while the state flag is set.
            val showTooltip = index == 0 && showOptInAvailableJackpotToolTip
                && sectionType == JackpotV2AvailabilityStatus.Available
            // The jackpot is read from the map state when the tap happens, not during composition.
            // The entry for jackpotId must then be a PlayerJackpotModelV2.
            val onClick = {
                val jackpot = jackpotMap.value[jackpotId] as PlayerJackpotModelV2
                if (jackpot.jackpotType == JackpotType.MarketingJackpot) {
                    // A marketing jackpot in any other section does nothing on tap.
                    if (sectionType == JackpotV2AvailabilityStatus.OptedIn ||
                        sectionType == JackpotV2AvailabilityStatus.Available
                    ) {
                        dispatch(
                            JackpotListViewAction.SetShowMarketingJackpotOptOutError(true, gameId.value)
                        )
                    }
                } else {
                    // Passes the rank captured when the item composed, not any later value of the
                    // shared counter.
                    onTap(jackpotId, cellRank)
                }
            }
            PlayerJackpotCell(
                modifier, jackpotId, gameGuid, onClick, null, cellRank, needsScrollTo,
                sectionType, showTooltip, jackpotContext, updateOffsets
            )
    }
}
