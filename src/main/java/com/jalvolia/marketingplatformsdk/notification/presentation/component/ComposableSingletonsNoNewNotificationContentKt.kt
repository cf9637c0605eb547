/*
 * Holds fixed composable lambdas for the empty-notification screen. One draws a tinted megaphone
 * image as lazy-list item content. The other three render NoNewNotificationContent from preview
 * state, each with an empty trailing callback.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

internal object ComposableSingletonsNoNewNotificationContentKt {
    /**
     * The LazyItemScope receiver means this can only run as a lazy list item's content. The SrcIn
     * blend keeps the drawable's shape and replaces its colours with the theme's button colour.
     */
    var lambda_1: @Composable (LazyItemScope.() -> Unit) = {
        Image(
            painterResource(R.drawable.megaphonesimple),
            "megaphone-icon",
            colorFilter = ColorFilter.tint(dkColors.objects.button, BlendMode.SrcIn)
        )
    }

    var lambda_2: @Composable (() -> Unit) = {
        NoNewNotificationContent(
            NotificationState.previewNotificationState()
        ) {}
    }

    /**
     * This sets only the product, so it can be compared directly with the default-state preview
     * above.
     */
    var lambda_3: @Composable (() -> Unit) = {
        NoNewNotificationContent(
            NotificationState.previewNotificationState(product = MPProduct.Casino)
        ) {}
    }

    /**
     * This sets both product and operator, so it covers the two overrides combined.
     */
    var lambda_4: @Composable (() -> Unit) = {
        NoNewNotificationContent(
            NotificationState.previewNotificationState(
                product = MPProduct.Casino,
                operator = Operator.GoldenNugget
            )
        ) {}
    }
}
