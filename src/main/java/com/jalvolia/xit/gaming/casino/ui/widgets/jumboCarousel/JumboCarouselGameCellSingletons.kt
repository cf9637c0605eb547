/*
 * Renders a jumbo carousel game cell against empty stores, in a default-sized and a tablet-sized
 * variant. Each function builds a default MultiJackpotState and CasinoSpinsState, wraps each in a
 * store whose reducer returns the state unchanged, and exposes both through nested StoreProvider
 * calls before drawing the cell with a blank game id and no-op click handlers.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal object JumboCarouselGameCellSingletons {
    @Composable
    internal fun PreviewJumboCarouselGameCell() {
        val multiJackpotState = MultiJackpotState()
        // The reducer ignores every action, so dispatches never change this default state.
        val multiJackpotStore = createStore({ state, _ -> state }, multiJackpotState)
        val casinoSpinsState = CasinoSpinsState()
        val casinoSpinsStore =
            createStore({ state, _ -> state }, casinoSpinsState)
        // The cell sits inside both providers so it can read these stores through the composition
        // locals.
        StoreProvider(LocalCasinoSpinsStore, casinoSpinsStore) {
            StoreProvider(localMultiJackpotStore, multiJackpotStore) {
                // Only the id and handlers are passed, so the cell's size comes from its default
                // parameters.
                JumboCarouselGameCell(
                    gameGuid = "",
                    onClick = { _, _ -> },
                    onClickInfo = { _, _ -> }
                )
            }
        }
    }

    @Composable
    internal fun PreviewJumboCarouselGameCell_Tablet() {
        val multiJackpotState = MultiJackpotState()
        val multiJackpotStore = createStore({ state, _ -> state }, multiJackpotState)
        val casinoSpinsState = CasinoSpinsState()
        val casinoSpinsStore =
            createStore({ state, _ -> state }, casinoSpinsState)
        StoreProvider(LocalCasinoSpinsStore, casinoSpinsStore) {
            StoreProvider(localMultiJackpotStore, multiJackpotStore) {
                JumboCarouselGameCell(
                    gameGuid = "",
                    cellWidth = CELL_SIZE_TABLET,
                    cellHeight = CELL_SIZE_TABLET,
                    onClick = { _, _ -> },
                    onClickInfo = { _, _ -> }
                )
            }
        }
    }
}
