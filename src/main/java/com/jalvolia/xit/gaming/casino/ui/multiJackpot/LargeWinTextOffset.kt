package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Offsets the text vertically by half its measured height minus 20dp.
 */
internal class LargeWinTextOffset(private val textHeight: MutableState<Dp>) : (Density) -> IntOffset {
    /**
     * Half the height minus 20dp: 100dp gives 30dp, and heights under 40dp give a negative offset.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(
        0, with(density) { textHeight.value.roundToPx() / 2 - Dp(20f).roundToPx() },
    )
}
