/*
 * Wraps a nullable Int-keyed map of rollover bonus progress entries.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus

data class AuthorizedRolloverBonusResponse(
    val progressMadeTowardsBonusOffers: Map<Int, PPWRolloverBonusProgress>?
)
