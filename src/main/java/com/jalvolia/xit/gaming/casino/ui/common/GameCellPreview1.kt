package com.jalvolia.xit.gaming.casino.ui.common

/**
 * No-op callback. Calling it has no effect and returns Unit.
 */
internal object GameCellPreview1 : Function0<Unit> {
    override operator fun invoke(): Unit = Unit
}
