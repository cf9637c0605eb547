package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import ag.m_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.theme.Grey900
import l0.b_2
import o0.o2_2

public object MultiJackpotToastViewSingletons {
    /**
     * Static "More Info" text in Grey900; it takes no inputs, so every call renders identically.
     */
    internal val lambda_1: @Composable () -> Unit = {
        o2_2.b(
            b_2.a(),
            "More Info",
            m_2.u(Modifier, 1),
            Grey900
        )
    }
}
