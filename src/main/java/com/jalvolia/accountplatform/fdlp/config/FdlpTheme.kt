package com.jalvolia.accountplatform.fdlp.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import o0.v0_2

interface FdlpTheme {
    val logoTopPadding: Dp

    @Composable
    fun getPrimaryButtonColor(): Long {
        return v0_2.a_5.current.q()
    }
}
