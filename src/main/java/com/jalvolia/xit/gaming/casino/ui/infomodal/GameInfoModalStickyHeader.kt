/*
 * A lazy-list header item that shows the jackpot list title bar only when multi-jackpot is
 * enabled. Otherwise it emits nothing. It shares its stores and guid state with the jackpot item.
 * isStickyHeaderAtTopDelegate is only read here, and it sets whether the title bar draws a shadow.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotListViewTitleBar
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal class GameInfoModalStickyHeader(
    val jackpotListViewStateStore: Store<JackpotListViewState>,
    val multiJackpotStateStore: Store<MultiJackpotState>,
    val isMultiJackpotEnabledDelegate: State<Boolean>,
    val gameGuidDelegate: State<String>,
    val isStickyHeaderAtTopDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Each State read here subscribes the header. A change to the flag, the guid or the at-top
        // state recomposes the title bar, so the shadow can appear or disappear.
        if (isMultiJackpotEnabledDelegate.value) {
            JackpotListViewTitleBar(
                gameGuid = gameGuidDelegate.value,
                jackpotContext = JackpotContext.GameInfoModal,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore,
                shouldShowShadow = isStickyHeaderAtTopDelegate.value
            )
        }
    }
}
