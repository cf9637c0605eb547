package com.jalvolia.xit.gaming.casino.ui.common

import a2.b_2
import a2.e_2
import ag.p_2
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.R
import h1.v_2
import o0.n2_2
import o0.o2_2
import y.p1_2

object ComposableSingletonsSearchBarKt {
    @JvmField
    internal val lambda_1: @Composable p1_2.() -> Unit = {
        o2_2.b(
            e_2.b(R.drawable.baseline_arrow_back),
            p_2.w(R.string.back),
            tint = v_2.g,
        )
    }

    @JvmField
    internal val lambda_2: @Composable () -> Unit = {
        o2_2.b(
            e_2.b(R.drawable.magnifyingglass),
            p_2.w(R.string.search),
            tint = v_2.g,
        )
    }

    /**
     * Reuses lambda_2 as content rather than building a new lambda; the {} argument does nothing.
     */
    @JvmField
    internal val lambda_3: @Composable () -> Unit = { n2_2.b({}, content = lambda_2) }

    /**
     * Unlike the other icons, this tint comes from a color resource.
     */
    @JvmField
    internal val lambda_4: @Composable () -> Unit = {
        o2_2.b(
            e_2.b(R.drawable.clear_icon),
            p_2.w(R.string.clear),
            tint = b_2.a(R.color.clear_icon_color),
        )
    }

    /**
     * Same icon as lambda_2, but with a p1_2 receiver for that scope.
     */
    @JvmField
    internal val lambda_5: @Composable p1_2.() -> Unit = {
        o2_2.b(
            e_2.b(R.drawable.magnifyingglass),
            p_2.w(R.string.search),
            tint = v_2.g,
        )
    }

}
