/*
 * Callback with no parameters that does nothing when a player jackpot cell invokes it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal object PlayerJackpotCellNoOp : () -> Unit {
    override fun invoke() {
    }
}
