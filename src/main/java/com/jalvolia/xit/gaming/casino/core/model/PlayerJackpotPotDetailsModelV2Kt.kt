/*
 * Builds a V2 pot details model with a default for every field, so callers set only what they
 * need.
 */
package com.jalvolia.xit.gaming.casino.core.model

/**
 * Unlike the model, the two must-hit values are non-null here and default to zero, so amount is
 * the only field that defaults to null.
 */
fun createPlayerJackpotPotDetailsModelV2(
    id: String = "",
    name: String = "",
    level: String = "",
    amount: Double? = null,
    potFbPath: String = "",
    mustHitByAmount: Double = 0.0,
    mustHitByTime: Long = 0L,
    jackpotTypeV2: JackpotTypeV2 = JackpotTypeV2.PlayerContributedJackpot
): PlayerJackpotPotDetailsModelV2 {
    return PlayerJackpotPotDetailsModelV2(
        id = id,
        name = name,
        level = level,
        amount = amount,
        potFbPath = potFbPath,
        mustHitByAmount = mustHitByAmount,
        mustHitByTime = mustHitByTime,
        jackpotTypeV2 = jackpotTypeV2
    )
}
