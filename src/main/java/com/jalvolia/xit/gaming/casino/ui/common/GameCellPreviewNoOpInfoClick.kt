/*
 * Info-click callback that ignores the call and returns Unit.
 */
package com.jalvolia.xit.gaming.casino.ui.common

internal object GameCellPreviewNoOpInfoClick : Function0<Unit> {
    override operator fun invoke(): Unit = Unit
}
