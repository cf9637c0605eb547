/*
 * Composable lambdas held as singletons: an empty content block, and a grab bar header that
 * centres GrabBar in a row padded by spacing_10 above and spacing_29 below.
 */
package com.jalvolia.onedk.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import com.jalvolia.onedk.style.spacing_10
import com.jalvolia.onedk.style.spacing_29
import androidx.compose.foundation.layout.Arrangement

object ComposableSingletonsBottomSheetScreenKt {
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * The receiver is AnimatedVisibilityScope, so this block can only be invoked from
     * AnimatedVisibility content.
     */
    internal val grabBarContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(top = spacing_10, bottom = spacing_29),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            GrabBar()
        }
    }
}
