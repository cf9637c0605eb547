/*
 * A no-op callback that returns Unit, for required destination lambda parameters.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

internal object GameInfoModalDestinationEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
