package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

/**
 * Expands the jackpot to scroll to, unless its id is blank.
 */
internal fun scrollToJackpot(scrollToJackpotId: String, listViewDispatch: (Action) -> Unit) {
    // Blank covers empty and whitespace-only ids; neither dispatches anything.
    if (!scrollToJackpotId.isBlank()) {
        listViewDispatch(JackpotListViewAction.SwitchExpandedJackpot(scrollToJackpotId))
    }
}
