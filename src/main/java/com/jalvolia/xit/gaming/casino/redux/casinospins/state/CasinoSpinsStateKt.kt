/*
 * Creates a store key typed to CasinoSpinsState, exposed as LocalCasinoSpinsStore.
 */
package com.jalvolia.xit.gaming.casino.redux.casinospins.state

import com.jalvolia.xit.gaming.core.redux.createStoreKey

val LocalCasinoSpinsStore = createStoreKey<CasinoSpinsState>()
