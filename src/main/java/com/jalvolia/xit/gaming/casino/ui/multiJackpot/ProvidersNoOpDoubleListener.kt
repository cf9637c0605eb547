/*
 * Listener taking two Double values that ignores both and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object ProvidersNoOpDoubleListener : (Double, Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) {
    }
}
