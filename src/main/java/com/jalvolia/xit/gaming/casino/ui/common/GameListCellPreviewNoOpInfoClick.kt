package com.jalvolia.xit.gaming.casino.ui.common

/**
 * Shared zero-argument callback whose invoke returns immediately without any effect.
 */
private object GameListCellPreviewNoOpInfoClick : () -> Unit
{
    override fun invoke() {
    }
}
