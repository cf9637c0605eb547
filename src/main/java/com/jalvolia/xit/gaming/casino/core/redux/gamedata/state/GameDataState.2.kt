package com.jalvolia.xit.gaming.casino.core.redux.gamedata.state

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.core.redux.createStoreKey

/**
 * Key for a Store of GameDataState; public, unlike the other store keys.
 */
val LocalGameDataStore = createStoreKey<GameDataState>()
