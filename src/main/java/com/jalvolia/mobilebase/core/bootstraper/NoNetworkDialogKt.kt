package com.jalvolia.mobilebase.core.bootstraper

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_100
import com.jalvolia.mobilebase.core.R

// Warning icon tinted with the brand text colour.
internal val warningIcon: @Composable () -> Unit = {
    Image(
        modifier = Modifier.size(sizing_dimen_100),
        painter = painterResource(R.drawable.warning),
        contentDescription = stringResource(R.string.warningImageContentDescription),
        colorFilter = ColorFilter.tint(dkColors.text.brand),
    )
}
