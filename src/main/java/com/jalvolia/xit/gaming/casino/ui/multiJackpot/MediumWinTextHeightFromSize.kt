package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import r0.MutableState
import r2.Density
import r2.Dp
import r2.IntSize

/**
 * Stores the measured text height, converted to [Dp] with [density], in [textHeight].
 */
internal class MediumWinTextHeightFromSize(private val density: Density, private val textHeight: MutableState<Dp>) : (IntSize) -> Unit {
    /**
     * Each size callback overwrites the stored height, so the latest measurement wins.
     */
    override fun invoke(size: IntSize) {
        textHeight.value = density.s0(IntSize.b(size.a))
    }
}
