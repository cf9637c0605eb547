package com.jalvolia.mobilebase.common.ui.screens.featurelist

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.featuremanagement.R as FeatureManagementR

/**
 * Shared composable lambdas used by the app feature list screen.
 */
internal object ComposableSingletonsAppFeatureListScreen {

    /**
     * Title text of the feature flag search field.
     */
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // Resolved from the feature management module's resources, so the title follows the
        // current locale at composition time.
        Text(
            text = stringResource(id = FeatureManagementR.string.feature_list_screen_search_feature_flag_title))
    }

    /**
     * Search icon of the feature flag search field.
     */
    internal val lambda_2: @Composable (() -> Unit) = @Composable {
        // The drawable comes from this module's resources, while the description that
        // accessibility services announce comes from the feature management module.
        Image(
            painter = painterResource(id = R.drawable.ic_bottombar_search),
            contentDescription = stringResource(id = FeatureManagementR.string.feature_list_screen_search_icon_description)
        )
    }
}
