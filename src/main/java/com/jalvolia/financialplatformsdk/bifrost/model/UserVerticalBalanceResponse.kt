/*
 * Holds a balance reply with three BigDecimal totals and an optional list of BonusBalance entries,
 * each mapped from its SerializedName key.
 */
package com.jalvolia.financialplatformsdk.bifrost.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * bonusBalances is nullable, so callers must handle a reply that has no "BonusBalances" list.
 */
internal data class UserVerticalBalanceResponse(
    @SerializedName("PlayableAmount") val playableAmount: BigDecimal,
    @SerializedName("PlayableAndWithdrawableAmount") val playableAndWithdrawableAmount: BigDecimal,
    @SerializedName("PlayableBonusAmount") val playableBonusAmount: BigDecimal,
    @SerializedName("BonusBalances") val bonusBalances: List<BonusBalance>? = null
)
