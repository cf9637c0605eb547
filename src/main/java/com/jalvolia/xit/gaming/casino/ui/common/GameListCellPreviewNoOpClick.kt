package com.jalvolia.xit.gaming.casino.ui.common

/**
 * Shared zero-argument callback whose invoke does nothing when called.
 */
private object GameListCellPreviewNoOpClick : () -> Unit
{
    override fun invoke() {
    }
}
