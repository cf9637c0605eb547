package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import androidx.compose.runtime.Stable

/**
 * List view actions sent from outside the list's own cells: a tap anywhere on the list, and a
 * jackpot toast asking for the list. They go to the same store as every [JackpotListViewAction].
 */
sealed interface JackpotListViewActions : JackpotListViewAction {

    /**
     * A tap on the list dismisses the opt-in/opt-out banner.
     */
    @Stable
    object OnTapListView : JackpotListViewActions

    /**
     * Opens the jackpot list. With auto scroll on, it opens at the top jackpot.
     */
    @Stable
    data class ShowJackpotList(val isAutoScrollEnabled: Boolean) : JackpotListViewActions
}
