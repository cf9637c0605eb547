/*
 * Wraps a dispatch function as a no-argument callback; each call sends
 * GameViewActions.OnTermsClicked through it once.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions

internal class OnTermsClickedAction(
    private val dispatch: (Action) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        dispatch(GameViewActions.OnTermsClicked)
    }
}
