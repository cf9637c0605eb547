/*
 * Each invocation forwards GameViewActions.OptOutOfPCJPGame to the stored dispatch function; the
 * class holds no other state.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions

internal class OptOutOfPCJPGameAction(
    private val dispatch: (Action) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        dispatch(GameViewActions.OptOutOfPCJPGame)
    }
}
