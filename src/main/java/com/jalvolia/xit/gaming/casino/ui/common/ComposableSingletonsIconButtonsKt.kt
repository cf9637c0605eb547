package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.grey900
import l0.b_2
import o0.k9_2
import o0.o2_2
import y.p1_2

object ComposableSingletonsIconButtonsKt {
    /**
     * Both lambdas need a p1_2 receiver, so they run only in that scope.
     */
    @JvmField
    internal val lambda_1: @Composable p1_2.() -> Unit = {
        k9_2.b(
            "i",
            color = grey900,
            style = tagTextStyle,
        )
    }

    @JvmField
    internal val lambda_2: @Composable p1_2.() -> Unit = {
        o2_2.b(
            b_2.a(),
            "Close Button"
        )
    }

}
