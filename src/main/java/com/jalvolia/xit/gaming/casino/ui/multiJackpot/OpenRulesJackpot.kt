/*
 * On invoke, dispatches an open-rules action to the list view using the jackpot id currently held
 * in the given State.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

internal class OpenRulesJackpot(
    private val listViewDispatch: (Action) -> Unit,
    private val rulesJackpotIdState: State<String?>,
): () -> Unit {
    override fun invoke() {
        // The State is read at call time, not at construction; a null id is sent as an empty
        // string.
        listViewDispatch(
            JackpotListViewAction.OpenJackpotRules(rulesJackpotIdState.value ?: "")
        )
    }
}
