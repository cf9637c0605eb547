package com.jalvolia.xit.gaming.casino.ui.infomodal

/**
 * Identical to GameInfoModalPreviewNoOp1 but a separate object; ignores every call.
 */
internal object GameInfoModalPreviewNoOp2: () -> Unit {
    override fun invoke() = Unit
}
