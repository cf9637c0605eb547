/*
 * Size callback that accepts two Double values and ignores both.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal object PlayerJackpotCellSizeNoOp : (Double, Double) -> Unit {
    override fun invoke(d: Double, d2: Double) {
    }
}
