/*
 * Wraps the game-view dispatcher in a no-argument callback that sends RequestPortraitOrientation
 * on every invocation, with no guard against repeated calls.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import kotlin.jvm.functions.Function0

internal class DispatchPortraitOrientation(private val gameViewDispatch: (Action) -> Unit) : Function0<Unit> {
    override fun invoke() {
        gameViewDispatch(GameViewActions.RequestPortraitOrientation)
    }
}
