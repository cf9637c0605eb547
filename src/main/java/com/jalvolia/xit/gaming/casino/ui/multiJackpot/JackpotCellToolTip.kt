package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R

/**
 * Text of the tooltip that points at an available jackpot's icon, where a tap opts in.
 */
@Composable
internal fun ToolTip() {
    Text(
        text = stringResource(R.string.opt_in_available_jackpot_tooltip),
        fontSize = 12.sp,
        lineHeight = 16.sp,
    )
}
