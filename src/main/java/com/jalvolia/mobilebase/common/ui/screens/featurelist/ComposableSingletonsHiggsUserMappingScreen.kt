package com.jalvolia.mobilebase.common.ui.screens.featurelist

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jalvolia.mobilebase.common.R

/**
 * Shared composable lambdas used by the Higgs user mapping screen.
 */
internal object ComposableSingletonsHiggsUserMappingScreen {

    /**
     * Title text of the experiment search field.
     */
    internal val lambda_1: @Composable (() -> Unit) = @Composable {
        // A literal rather than a string resource, so the title reads the same under every locale.
        Text(
            text = "Search Experiments"
        )
    }

    /**
     * Search icon of the experiment search field.
     */
    internal val lambda_2: @Composable (() -> Unit) = @Composable {
        // Shares the feature list screen's search drawable; accessibility services announce the
        // description.
        Image(
            painter = painterResource(id = R.drawable.ic_bottombar_search),
            contentDescription = "Search icon"
        )
    }
}
