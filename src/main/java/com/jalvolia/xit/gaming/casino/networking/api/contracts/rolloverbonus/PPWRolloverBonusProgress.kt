/*
 * Groups a user's progress records with optional locked-fund tokens, an expiry date and offer
 * text. The token list defaults to empty but may still be passed as null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus

import java.util.Date

data class PPWRolloverBonusProgress(
    val lockedFundsUserTokens: List<LockedFundsUserToken>? = emptyList(),
    val progressMadeTowardsBonusOffer: List<PPWRolloverBonusProgressRecord>,
    val userExpiresDate: Date?,
    val offerCopy: String?
)
