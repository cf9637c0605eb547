/*
 * Callback with no arguments that returns Unit and has no effect.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object ProvidersNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
