/*
 * Maps the nullable pot response onto the domain model, filling missing text with empty strings
 * and a missing amount with 0.0.
 */
@file:JvmName("PlayerJackpotPotDetailsResponseV2Kt")

package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.JackpotTypeV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2

fun PlayerJackpotPotDetailsResponseV2.toModelV2(): PlayerJackpotPotDetailsModelV2 {
    // Arguments are positional, so their order must match the model constructor; the must-hit
    // values pass through unchanged, null included, and the type is always
    // PlayerContributedJackpot.
    return PlayerJackpotPotDetailsModelV2(
        this.id.orEmpty(),
        this.name.orEmpty(),
        this.level.orEmpty(),
        this.amount ?: 0.0,
        this.potFbPath.orEmpty(),
        this.mustHitByAmount ?: null,
        this.mustHitByTime ?: null,
        JackpotTypeV2.PlayerContributedJackpot
    )
}
