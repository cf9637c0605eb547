package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import d8.e_2
import r0.MutableState
import r2.Density
import r2.Dp
import r2.IntOffset

/**
 * Offsets the text vertically by half its measured height minus 20dp.
 */
internal class LargeWinTextOffset(private val textHeight: MutableState<Dp>) : (Density) -> IntOffset {
    /**
     * Half the height minus 20dp: 100dp gives 30dp, and heights under 40dp give a negative offset.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(
        e_2.b(0, density.Q(textHeight.value) / 2 - density.Q(Dp(20f))),
    )
}
