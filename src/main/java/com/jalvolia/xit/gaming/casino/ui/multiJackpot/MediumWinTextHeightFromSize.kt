package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * Stores the measured text height, converted to [Dp] with [density], in [textHeight].
 */
internal class MediumWinTextHeightFromSize(private val density: Density, private val textHeight: MutableState<Dp>) : (IntSize) -> Unit {
    /**
     * Each size callback overwrites the stored height, so the latest measurement wins.
     */
    override fun invoke(size: IntSize) {
        textHeight.value = with(density) { size.height.toDp() }
    }
}
