/*
 * Draws the left-arrow back icon, tinted with the account page icon colour and labelled with the
 * back string for accessibility.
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

internal val APTopAppBarComponentBackIcon: @Composable () -> Unit = {
    val colors = dkColors

    val filter = ColorFilter.tint(colors.objects.iconAccountPage, BlendMode.SrcIn)

    Image(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = stringResource(R.string.back),
        colorFilter = filter
    )
}
