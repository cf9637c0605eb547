/*
 * Launch callback for previews whose invocation has no effect.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

internal object GameViewNoOpLaunched : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
