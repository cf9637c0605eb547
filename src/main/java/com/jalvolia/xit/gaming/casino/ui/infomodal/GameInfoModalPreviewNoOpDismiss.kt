package com.jalvolia.xit.gaming.casino.ui.infomodal

/**
 * Identical to GameInfoModalPreviewNoOpClose but a separate object; ignores every call.
 */
internal object GameInfoModalPreviewNoOpDismiss: () -> Unit {
    override fun invoke() = Unit
}
