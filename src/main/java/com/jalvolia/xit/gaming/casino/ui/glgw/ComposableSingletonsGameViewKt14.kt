package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import r0.Composer

internal object ComposableSingletonsGameViewKt14 : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            // Each time this branch runs, a new store is built from a reducer that ignores actions
            // and a default MultiJackpotState.
            StoreProvider(
                localMultiJackpotStore,
                createStore(
                    ComposableSingletonsGameViewKt14_1,
                    MultiJackpotState()
                ),
                ComposableSingletonsGameViewKt.lambda20,
                composer,
                448
            )
        }
    }
}
