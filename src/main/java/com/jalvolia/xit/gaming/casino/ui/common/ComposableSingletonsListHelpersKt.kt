package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import o0.k9_2
import y.m_2

object ComposableSingletonsListHelpersKt {
    /**
     * Shows the index itself as text, e.g. index 3 shows "3".
     */
    @JvmField
    internal val lambda_1: @Composable m_2.(Int) -> Unit =
        { index -> k9_2.b(index.toString()) }

}
