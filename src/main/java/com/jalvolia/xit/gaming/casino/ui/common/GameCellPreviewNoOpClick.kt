/*
 * Click callback that does nothing when invoked and returns Unit.
 */
package com.jalvolia.xit.gaming.casino.ui.common

internal object GameCellPreviewNoOpClick : Function0<Unit> {
    override operator fun invoke(): Unit = Unit
}
