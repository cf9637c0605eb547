package com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget

import androidx.compose.runtime.Composable

object `ComposableSingletons$FeaturedJackpotWidgetKt` {
    internal val lambda_1: @Composable () -> Unit = {
            // Every argument is an empty string or zero; the rest keep their defaults, so the
            // widget is drawn with no supplied content.
            FeaturedJackpotWidget("", 0, "")
    }
}
