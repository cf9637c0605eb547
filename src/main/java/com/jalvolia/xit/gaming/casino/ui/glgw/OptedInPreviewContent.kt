package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import r0.Composer
import y0.b_2

/**
 * Wraps OptedInContent in a MultiJackpot store whose reducer ignores every action.
 */
internal class OptedInPreviewContent(
    private val gameViewState: GameViewState
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Returns early, providing no store, when the skip condition holds.
        if ((changed and 11) == 2 && composer.j()) {
            composer.D()
            return
        }
        // createStore runs on every pass that is not skipped.
        StoreProvider(
            LocalMultiJackpotStore,
            createStore(
                OptedInMultiJackpotReducer,
                MultiJackpotState()
            ),
            b_2.b(
                composer,
                -450754435,
                true,
                OptedInContent(gameViewState)
            ),
            composer,
            448
        )
    }
}
