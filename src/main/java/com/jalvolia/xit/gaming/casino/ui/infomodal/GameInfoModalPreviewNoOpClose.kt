/*
 * Do-nothing callback: invoking it returns Unit and has no other effect.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

internal object GameInfoModalPreviewNoOpClose: () -> Unit {
    override fun invoke() = Unit
}
