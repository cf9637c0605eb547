package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.getDkColors
import com.jalvolia.accountplatform.ui.R

object ComposableSingletonsAPFooterComponentKt {
    /**
     * Version footer preview. It shows sample version text from resources, drawn in the theme's
     * default text color.
     */
    internal var versionFooterPreview: @Composable () -> Unit = {
        APFooterComponent(
            title = stringResource(R.string.version),
            color = getDkColors().text.default,
            description = stringResource(R.string.sample_version_info)
        )
    }
    /**
     * Same footer layout with the default location text, so both footer variants can be compared.
     */
    internal var locationFooterPreview: @Composable () -> Unit = {
        APFooterComponent(
            title = stringResource(R.string.location),
            color = getDkColors().text.default,
            description = stringResource(
                R.string.default_location_info
            )
        )
    }
}
