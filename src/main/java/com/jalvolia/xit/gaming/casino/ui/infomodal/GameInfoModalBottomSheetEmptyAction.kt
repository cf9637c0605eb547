/*
 * A no-op callback that returns Unit, for required bottom-sheet lambda parameters.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

internal object GameInfoModalBottomSheetEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
