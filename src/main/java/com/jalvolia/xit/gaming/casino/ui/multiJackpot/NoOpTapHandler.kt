/*
 * Tap callback that takes a jackpot id and an index and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/** No-op tap handler. */
private object NoOpTapHandler : (String, Int) -> Unit {
    override fun invoke(jackpotId: String, index: Int) {}
}
