package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.theme.Grey400
import j0.h_2

@Composable
@Suppress("SameParameterValue")
internal fun ComposableSingletonsJackpotCell5() {
    // Grey400 tints the icon; "More Info" is its content description for accessibility services.
    Icon(h_2.a(), "More Info", Modifier, Grey400)
}
