/*
 * Holds one jackpot's active flag and opt status, with game-to-jackpot links and JackpotModelV2
 * entries by key.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class JackpotStatusInfo(
    val isActive: Boolean,
    val optInStatus: JackpotV2OptStatus,
    val gameIdToJackpotIds: Map<String, Set<String>>,
    val jackpotId: String,
    val jackpotMap: Map<String, JackpotModelV2>,
)
