/*
 * Returns the other-user jackpot message from GameViewState, which is null when the state holds no
 * message.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object OtherUserWonJackpotMessageSelector : (GameViewState) -> String? {
    override fun invoke(state: GameViewState): String? {
        return state.otherUserWonJackpotMessage
    }
}
