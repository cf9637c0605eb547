/*
 * Shows the landing page's loading placeholder by drawing FDLPSkeleton with the brush that
 * ShimmerEffect supplies over grey700. The showShimmer value is passed through to ShimmerEffect.
 */
package com.jalvolia.accountplatform.fdlp

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalvolia.accountplatform.core.component.ShimmerEffect
import com.jalvolia.accountplatform.fdlp.presentation.component.FDLPSkeleton
import com.jalvolia.accountplatform.fdlp.theme.grey700

@Composable
fun FreshDownloadLandingPageSkeleton(modifier: Modifier = Modifier, showShimmer: Boolean = true) {
    // The caller's modifier goes to FDLPSkeleton rather than to this Box, so sizing or padding
    // from it applies inside the box.
    Box(modifier = Modifier.testTag("FreshDownloadLandingPage.LoadingScreenMain")) {
        ShimmerEffect(
            color = grey700,
            showShimmer = showShimmer
        ) { shimmerBrush ->
            FDLPSkeleton(
                modifier = modifier,
                shimmerColor = shimmerBrush
            )
        }
    }

}
