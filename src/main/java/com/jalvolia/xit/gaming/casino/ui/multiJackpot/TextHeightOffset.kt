/*
 * Turns the stored text height into a vertical-only pixel offset of half that height minus 20 dp.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function1

private class TextHeightOffset(private val textHeight: MutableState<Dp>) :
    Function1<Density, IntOffset> {
    override fun invoke(offset: Density): IntOffset {
        // At density 2, a 60 dp height gives 120 / 2 - 40 = 20 px, and heights under 40 dp make y
        // negative.
        return IntOffset(
            x = 0,
            y = offset.run { textHeight.value.roundToPx() / 2 -
                    20.dp.roundToPx() }
        )
    }
}
