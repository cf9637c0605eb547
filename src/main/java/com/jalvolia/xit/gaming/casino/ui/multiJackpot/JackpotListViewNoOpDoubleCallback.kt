/*
 * A callback taking two doubles that ignores both and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal object JackpotListViewNoOpDoubleCallback : (Double, Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) = Unit
}
