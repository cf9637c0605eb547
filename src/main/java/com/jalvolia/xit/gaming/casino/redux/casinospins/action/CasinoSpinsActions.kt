package com.jalvolia.xit.gaming.casino.redux.casinospins.action

import com.jalvolia.redux.Action

/**
 * Adding replaces the whole cached set rather than merging into it.
 */
sealed interface CasinoSpinsActions : Action {

    // Action for backfilling local cache with casino spins games
    data class AddCasinoSpinGuidsToCache(val gameGuidList: HashSet<String>) : CasinoSpinsActions

    // Action for clearing the local cache
    object ClearCasinoSpinsCache : CasinoSpinsActions
}
