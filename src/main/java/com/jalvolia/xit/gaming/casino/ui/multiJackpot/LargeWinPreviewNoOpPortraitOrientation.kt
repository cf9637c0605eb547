package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * No-op callback for the [LargeWinPreview] preview.
 */
internal object LargeWinPreviewNoOpPortraitOrientation : () -> Unit {
    /**
     * Does nothing, so the preview renders without reacting to this callback.
     */
    override fun invoke() = Unit
}
