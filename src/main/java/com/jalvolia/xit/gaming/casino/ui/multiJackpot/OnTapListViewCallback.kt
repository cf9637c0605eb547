/*
 * A no-argument tap handler that sends DismissJackpotOptBanner to the list-view dispatch on every
 * call and holds no state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class OnTapListViewCallback(
    private val listViewDispatch: (Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        listViewDispatch(JackpotListViewAction.DismissJackpotOptBanner)
    }
}
