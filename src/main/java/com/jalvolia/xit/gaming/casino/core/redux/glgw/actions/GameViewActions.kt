package com.jalvolia.xit.gaming.casino.core.redux.glgw.actions

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.createStoreKey

/**
 * Key for a Store of GameViewState, visible only within this module.
 */
internal val LocalGameViewStore = createStoreKey<Store<GameViewState>>()
