/*
 * Describes one user token with its starting and redeemable values, currency, timestamps and
 * combining flags. Every field is nullable, so callers must handle missing values, and dates stay
 * as unparsed strings.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus

data class LockedFundsUserToken(
    val awardableTokenDescription: String?,
    val awardableTokenId: Int?,
    val awardableTokenPayoutType: String?,
    val createDate: String?,
    val currencyCode: String?,
    val expirationDate: String?,
    val isAtomic: Boolean?,
    val isCombinable: Boolean?,
    val name: String?,
    val redeemableValue: Double?,
    val rolloverBonusSubType: Int?,
    val startingValue: Double?,
    val updateDate: String?,
    val userId: Int?,
    val userTokenId: Int?
)
