package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * Third no-op callback for the [LargeWinPreview] preview.
 */
internal object LargeWinPreviewNoOpBack : () -> Unit {
    /**
     * Empty body, so invoking it in the preview changes nothing.
     */
    override fun invoke() = Unit
}
