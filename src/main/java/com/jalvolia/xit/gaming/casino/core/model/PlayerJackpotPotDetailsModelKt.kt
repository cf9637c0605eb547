/*
 * Converts pot details into a Pot by position, so argument order must match Pot's constructor.
 */
package com.jalvolia.xit.gaming.casino.core.model

fun PlayerJackpotPotDetailsModel.toPot(): Pot {
    return Pot(
        this.id,
        this.amount,
        this.name,
        this.mustHitByAmount,
        this.mustHitByTime
    )
}
