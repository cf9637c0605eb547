/*
 * Sorts jackpot wins by descending amount, and any element that is not a JackpotWon throws on the
 * cast.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import java.util.Comparator

internal class CurrentUserHubWinsComparator <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (b as JackpotWon).amount,
        (a as JackpotWon).amount
    )
}
