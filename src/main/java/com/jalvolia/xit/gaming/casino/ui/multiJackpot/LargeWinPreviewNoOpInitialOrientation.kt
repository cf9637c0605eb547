package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * Second no-op callback for the [LargeWinPreview] preview.
 */
internal object LargeWinPreviewNoOpInitialOrientation : () -> Unit {
    /**
     * Ignores the call entirely; the preview needs only a placeholder here.
     */
    override fun invoke() = Unit
}
