/*
 * No-argument callback whose invoke does nothing when called.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

internal object ComposableSingletonsGameViewKt20_1 : () -> Unit {
    override fun invoke() {}
}
