/*
 * Supplies two previews of APFooterComponent, each passing a title string, a data string and the
 * default text colour.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.ui.R

object ComposableSingletonsAPFooterComponentKt {
    /**
     * Pairs the version title with sample version info from resources.
     */
    internal var versionFooterPreview: @Composable () -> Unit = {
        APFooterComponent(
            componentTitle = stringResource(R.string.version),
            componentColor = dkColors.text.default,
            componentData = stringResource(R.string.sample_version_info)
        )
    }
    /**
     * Uses the same colour as the version preview; only the title and data strings differ.
     */
    internal var locationFooterPreview: @Composable () -> Unit = {
        APFooterComponent(
            componentTitle = stringResource(R.string.location),
            componentColor = dkColors.text.default,
            componentData = stringResource(
                R.string.default_location_info
            )
        )
    }
}
