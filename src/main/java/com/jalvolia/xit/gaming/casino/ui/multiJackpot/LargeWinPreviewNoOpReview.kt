package com.jalvolia.xit.gaming.casino.ui.multiJackpot

/**
 * Fourth no-op callback for the [LargeWinPreview] preview.
 */
internal object LargeWinPreviewNoOpReview : () -> Unit {
    /**
     * Returns Unit without side effects, keeping the preview free of actions.
     */
    override fun invoke() = Unit
}
