/*
 * A no-op callback with an empty body, usable wherever a lambda is required.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

internal object GameInfoModalEmptyAction : () -> Unit {
    override fun invoke() {}
}
