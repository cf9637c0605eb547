/*
 * Keeps two composable lambdas in a singleton object: a tinted back-arrow icon and a preview that
 * renders APAppBarComponent with the house rules title.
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

object ComposableSingletonsAPAppBarComponentKt {
    /**
     * Draws the same way as APTopAppBarComponentBackIcon; being an internal var, it can be
     * reassigned within the module.
     */
    internal var backIcon: @Composable () -> Unit = {
        val colors = dkColors

        val filter = ColorFilter.tint(colors.objects.iconAccountPage, BlendMode.SrcIn)

        Image(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.back),
            colorFilter = filter
        )
    }
    /**
     * The empty onBackPressed lambda means tapping back in this preview does nothing.
     */
    internal var appBarPreview: @Composable () -> Unit = {
        APAppBarComponent(
            onBackPressed = {},
            title = stringResource(R.string.house_rules)
        )
    }
}
