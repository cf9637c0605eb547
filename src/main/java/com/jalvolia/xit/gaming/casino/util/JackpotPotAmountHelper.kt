/*
 * Formats jackpot pot amounts and contribution values as full currency strings through
 * formatFullNumberCurrency, and returns an empty string when there is no jackpot, no pots or no
 * value.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2

object JackpotPotAmountHelper {

    fun getFormattedPotAmount(jackpot: JalvoLiaJackpot?, index: Int): String {
        val pots = jackpot?.pots

        return if (pots.isNullOrEmpty()) ""
        else {
            // The index wraps with modulo, so index 5 over 3 pots picks pot 2, letting callers
            // cycle through pots. A null amount gives "".
            pots[index % pots.size].amount?.let { amount ->
                formatFullNumberCurrency(amount)
            } ?: ""
        }
    }

    fun getFormattedPotAmountV2(jackpot: JackpotModelV2?, index: Int): String {
        if(jackpot is ProviderJackpotModelV2) {
            // Provider jackpots use their own single amount and ignore any pots.
            return jackpot.amount?.toDouble()?.let { formatFullNumberCurrency(it) } ?: ""
        }

        val pots = jackpot?.pots

        return if (pots.isNullOrEmpty()) ""
        else {
            // A null pot amount formats as 0.0 here instead of giving "".
            formatFullNumberCurrency(pots[index % pots.size].amount?.toDouble() ?: 0.0)
        }
    }

    fun getFormattedContributionValue(contributionValue: Float?) : String {
        return contributionValue?.let { formatFullNumberCurrency(it.toDouble()) } ?: ""
    }
}
