/*
 * Groups an opt-in flag with jackpot ids, each game id's set of jackpot ids, and JackpotModelV2
 * entries by key.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class JackpotOptInInfo(
    val isOptedIn: Boolean,
    val jackpotIds: List<String>,
    val gameIdToJackpotIds: Map<String, Set<String>>,
    val jackpotMap: Map<String, JackpotModelV2>
)
