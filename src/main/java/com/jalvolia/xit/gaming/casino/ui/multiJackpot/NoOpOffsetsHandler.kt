/*
 * Offsets callback that takes two doubles and ignores both.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/** No-op offsets handler. */
private object NoOpOffsetsHandler : (Double, Double) -> Unit {
    override fun invoke(offsetX: Double, offsetY: Double) {}
}
