/*
 * A lazy-list item that renders the jackpot section of the game info modal. The multi-jackpot flag
 * decides the layout. When the flag is set, it renders a JackpotListView driven by the two stores.
 * Otherwise it renders the single jackpot from jalvoLiaJackpotDelegate, as a stack plus details
 * section. All inputs arrive as State objects, so each read inside invoke makes the item recompose
 * when that state changes.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotListView
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlinx.coroutines.CoroutineScope

internal class GameInfoModalJackpotItem(
    val jackpotListViewStateStore: Store<JackpotListViewState>,
    val multiJackpotStateStore: Store<MultiJackpotState>,
    val isMultiJackpotEnabledDelegate: State<Boolean>,
    val gameGuidDelegate: State<String>,
    val jalvoLiaJackpotDelegate: State<JalvoLiaJackpot?>,
    val coroutineScope: CoroutineScope,
    val gameInfoDispatch: (Action) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The flag is read on every recomposition, so toggling it swaps between the multi-jackpot
        // list and the single-jackpot layout.
        if (isMultiJackpotEnabledDelegate.value) {
            JackpotListView(
                gameGuid = gameGuidDelegate.value,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore,
                jackpotContext = JackpotContext.GameInfoModal
            )
        } else {
            // The State value is copied into a local because a delegated property read cannot be
            // smart-cast. The local lets the null check below narrow the type.
            val jalvoLiaJackpot = jalvoLiaJackpotDelegate.value
            // A null jackpot means this branch emits nothing, and the item takes no space.
            if (jalvoLiaJackpot != null) {
                // The selector looks up the game under the current guid in the game-data store. It
                // yields its currencyCode, or an empty string when the guid is not in the map or
                // the code is null.
                val currencyCode =
                    rememberSelectedState(LocalGameDataStore, { store ->
                        store.gameGuidToGameMap[gameGuidDelegate.value]?.currencyCode ?: ""
                    }, coroutineScope).value
                // This uses the same full-width, black-background, horizontally padded modifier as
                // the details section below, so the two align as one block.
                JackpotStack(
                    currencyCode = currencyCode,
                    jalvoLiaJackpot = jalvoLiaJackpot,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(Color.Black)
                        .padding(horizontal = innerPadding)
                )
                // A null details text becomes an empty string. Tapping the terms dispatches
                // JackpotTermsTapped through gameInfoDispatch.
                JackpotDetailsSection(
                    jackpotDetails = (jalvoLiaJackpot.details) ?: "",
                    onJackpotTermsTapped = { gameInfoDispatch(GameInfoModalActions.JackpotTermsTapped) },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(Color.Black)
                        .padding(horizontal = innerPadding)
                )
            }
        }
    }
}
