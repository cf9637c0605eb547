package com.jalvolia.xit.gaming.casino.ui.infomodal

/**
 * A callback that does nothing; invoking it has no effect.
 */
internal object GameInfoModalPreviewNoOp1: () -> Unit {
    override fun invoke() = Unit
}
