/*
 * Holds a close icon and a preview for APAppBarWebViewComponent in a singleton object; the preview
 * passes a do-nothing click handler and the notification preferences title.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.ui.R

object ComposableSingletonsAPAppBarWebViewComponentKt {
    /**
     * Tints the X drawable with the default text colour, unlike the back arrow, which uses the
     * account page icon colour; SrcIn replaces the drawable's own colours.
     */
    internal var closeIcon: @Composable () -> Unit = {
        val colors = dkColors

        val filter = ColorFilter.tint(colors.text.default, BlendMode.SrcIn)

        Image(
            painter = painterResource(R.drawable.ic_x),
            contentDescription = stringResource(R.string.back),
            colorFilter = filter
        )
    }
    /**
     * An empty onClickListener keeps the preview free of side effects.
     */
    internal var appBarWebViewPreview: @Composable () -> Unit = {
        APAppBarWebViewComponent(
            onClickListener = {},
            title = stringResource(R.string.notification_preferences)
        )
    }
}
