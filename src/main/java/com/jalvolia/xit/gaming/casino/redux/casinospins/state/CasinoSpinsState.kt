/*
 * Holds the guids of games with casino spins, empty by default.
 */
package com.jalvolia.xit.gaming.casino.redux.casinospins.state

data class CasinoSpinsState(
    val gameIdsWithCasinoSpins: HashSet<String> = HashSet()
)
