/*
 * Callback with no parameters that does nothing when a provider jackpot cell invokes it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal object ProviderJackpotCellNoOp : () -> Unit {
    override fun invoke() {
    }
}
