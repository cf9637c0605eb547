/*
 * A Compose DisposableEffectResult. When its effect is disposed, it dispatches
 * TrackGameInfoModalClosed through the supplied dispatch function, once per disposal.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.runtime.DisposableEffectResult
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalActions

class GameInfoModalClosedDisposable(private val gameInfoDispatch: (Action) -> Unit) : DisposableEffectResult {
    override fun dispose() {
        gameInfoDispatch(GameInfoModalActions.TrackGameInfoModalClosed)
    }
}
