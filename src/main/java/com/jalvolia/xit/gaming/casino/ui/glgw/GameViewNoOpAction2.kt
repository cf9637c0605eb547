package com.jalvolia.xit.gaming.casino.ui.glgw

/**
 * Same type as GameViewNoOpAction1, so the two can be swapped without a compile error.
 */
internal object GameViewNoOpAction2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
