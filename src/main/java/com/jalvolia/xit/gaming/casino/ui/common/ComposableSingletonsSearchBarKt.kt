/*
 * Holds fixed icon contents for the search bar: a back arrow, a search magnifier, a clear icon,
 * and an icon button that wraps the magnifier. Drawables, descriptions and the clear icon's tint
 * come from app resources, so they are looked up each time a lambda composes.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.R
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope

object ComposableSingletonsSearchBarKt {
    @JvmField
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.baseline_arrow_back),
            stringResource(R.string.back),
            tint = Color.White,
        )
    }

    @JvmField
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.magnifyingglass),
            stringResource(R.string.search),
            tint = Color.White,
        )
    }

    /**
     * Uses lambda_2 as the button content, so lambda_2 must be initialised before this field. The
     * click handler is empty, so pressing the button does nothing.
     */
    @JvmField
    internal val lambda_3: @Composable () -> Unit = { IconButton({}, content = lambda_2) }

    @JvmField
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.clear_icon),
            stringResource(R.string.clear),
            tint = colorResource(R.color.clear_icon_color),
        )
    }

    /**
     * Draws the same icon as lambda_2 but has a RowScope receiver, so it fits slots that expect
     * row content.
     */
    @JvmField
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Icon(
            ImageVector.vectorResource(R.drawable.magnifyingglass),
            stringResource(R.string.search),
            tint = Color.White,
        )
    }

}
