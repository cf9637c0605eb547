package com.jalvolia.xit.gaming.casino.ui.glgw

/**
 * Same type as GameViewNoOpLaunched, so the two can be swapped without a compile error.
 */
internal object GameViewNoOpCloseButtonClicked : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
