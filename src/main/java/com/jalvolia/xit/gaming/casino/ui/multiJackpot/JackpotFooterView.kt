/*
 * Draws a rounded footer bar that summarizes the jackpots held in the multi-jackpot store and,
 * when tapped, asks the jackpot list store to launch the jackpot hub. JackpotFooterView reads two
 * selections from LocalMultiJackpotStore and dispatches to LocalJackpotListViewStore, so an
 * enclosing StoreProvider must supply both. The preview scaffold nests three StoreProviders whose
 * reducers return the state unchanged, so previews stay static and any dispatched action has no
 * effect.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.util.getMultiJackpotPreviewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import java.util.Date

@Preview(
    group = "JackpotFooterView",
    name = "Multiple Jackpots Display",
    showBackground = true,
    backgroundColor = 0xFF2E4A31
)
@Composable
private fun JackpotFooterManyJpsPreview() {
    // Only the three counts differ from the scaffold defaults; every boolean flag keeps its
    // default.
    JackpotFooterViewPreviewScaffold(pcjpOptedInCount = 4, pcjpOptedOutCount = 3, marketingJackpotCount = 2)
}

@Composable
fun JackpotFooterView(modifier: Modifier = Modifier) {
    val coroutineScope = rememberCoroutineScope()
    val jackpotListViewDispatch = rememberDispatch(LocalJackpotListViewStore)
    val jackpots by rememberSelectedState(LocalMultiJackpotStore, { state: MultiJackpotState ->
        // Every jackpot linked to any game, each id once
        val jackpotIds = linkedSetOf<String>()
        state.gameIdToJackpotIdMap.values.forEach { jackpotIds.addAll(it) }
        // The set keeps first-seen order, so a map like g1 to [a, b] and g2 to [b, c] yields a, b,
        // c. An id that is absent from jackpotMap becomes a null entry, which is why later checks
        // use safe calls.
        jackpotIds.map { id -> state.jackpotMap[id] }
    }, coroutineScope)
    // When several wins share a jackpotId, associateBy keeps the last one in list order.
    val otherUserJackpotWinsMap by rememberSelectedState(LocalMultiJackpotStore, { state: MultiJackpotState ->
        state.otherUserJackpotWins.associateBy { win -> win.jackpotId }
    }, coroutineScope)
    // Player jackpots that have not started yet are left out
    var otherJPs = jackpots.filterNot { it is PlayerJackpotModelV2 && it.startByDate?.after(Date()) == true }
    // The bar appears only when at least one remaining jackpot is active; otherwise nothing is
    // composed and no height is taken. Null and inactive entries still reach the bubble row
    // whenever the bar does show.
    if(otherJPs.isNotEmpty() && otherJPs.any { it?.isActive == true }){
        // Passing a remembered source with a null indication keeps the tap working while showing
        // no press ripple.
        val interactionSource = remember { MutableInteractionSource()}
        val brush = getJackpotBubbleRowColorBrush()
        // Background and clickable come before padding, so both the 60dp fill and the touch target
        // cover the whole box, including the padded edge.
        Box(
            modifier = modifier
                .height(60.dp)
                .fillMaxWidth()
                .background(
                    brush = brush,
                    alpha = 0.9f,
                    shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                )
                .clickable(interactionSource = interactionSource, indication = null) {
                    jackpotListViewDispatch(JackpotListViewAction.LaunchJackpotHub("0"))
                }.padding(8.dp)
        ) {
            Row {
                JackpotSummaryIcon()
                // The footer always passes a null providerJackpot, even when the store holds a
                // provider jackpot.
                JackpotBubbleCellRow(
                    jackpots = otherJPs,
                    providerJackpot = null,
                    otherUserJackpotWinsMap = otherUserJackpotWinsMap,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(start = 4.dp)
                )
            }
        }
    }
}


/**
 * Wraps JackpotFooterView in the three stores it reads from, so each preview can pick the mix of
 * jackpots it shows. The counts and flags feed getMultiJackpotPreviewState, and
 * animateJackpotContribution goes only into the game view state.
 */
@Composable
fun JackpotFooterViewPreviewScaffold(pcjpOptedInCount: Int = 1,
                                     pcjpOptedOutCount: Int = 1,
                                     marketingJackpotCount: Int = 1,
                                     hasOtherUserWonAJackpot: Boolean = true,
                                     hasProviderJackpot: Boolean = true,
                                     hasErrorJackpot: Boolean = true,
                                     hasRemovedJackpot: Boolean = true,
                                     animateJackpotContribution: Boolean = false,
                                     currentUserWonJackpot: Boolean = false,
                                     modifier: Modifier = Modifier){
    StoreProvider(
        LocalJackpotListViewStore,
        createStore(reducer = { state: JackpotListViewState, _ ->
            state
        }, initialState = JackpotListViewState())
    ) {
        StoreProvider(
            LocalGameViewStore,
            createStore(reducer = { state: GameViewState, _ ->
                state
            }, initialState = GameViewState(animateJackpotContribution = animateJackpotContribution))
        ){
            StoreProvider(
                key  = LocalMultiJackpotStore,
                createStore(reducer = { state: MultiJackpotState, _ ->
                    state
                }, initialState = getMultiJackpotPreviewState(pcjpOptedInCount, pcjpOptedOutCount,
                    marketingJackpotCount,
                    hasOtherUserWonAJackpot = hasOtherUserWonAJackpot, hasProviderJackpot = hasProviderJackpot,
                    hasErrorJackpot = hasErrorJackpot, hasRemovedJackpot = hasRemovedJackpot,
                    hasCurrentUserWonJackpot = currentUserWonJackpot))
            ) {
                // JackpotFooterView gets no arguments here and finds all three stores through the
                // composition locals provided above.
                JackpotFooterView()
            }
        }
    }
}

@Preview(
    group = "JackpotFooterView",
    name = "Default Jackpot bubble",
    showBackground = true,
    backgroundColor = 0xFF2E4A31
)
@Composable
private fun JackpotHeaderDefaultPreview() {
    // With all defaults this shows one jackpot of each count and sets every flag to true except
    // animation and current-user win.
    JackpotFooterViewPreviewScaffold()
}
