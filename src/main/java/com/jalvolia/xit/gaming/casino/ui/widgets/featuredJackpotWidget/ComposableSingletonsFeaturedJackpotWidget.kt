package com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$FeaturedJackpotWidgetKt` {
    internal val lambda_1 = composableLambdaInstance(-1864418235, false) { it: Composer, i5: Int ->
        // Skip recomposition when the parameters are unchanged and the composer allows skipping
        if ((i5 and 11) != 2 || !it.skipping) {
            // Every argument is an empty string, zero or null, so the widget is drawn with no
            // supplied content.
            FeaturedJackpotWidget("", 0, "", null, null, 0, it, 438, 56)
        } else {
            it.skipToGroupEnd()
        }
    }
}
