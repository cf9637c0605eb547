/*
 * Defines two composable lambdas that emit nothing, for use wherever empty content is required.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable

object ComposableSingletonsAPLoaderDialogKt {
    internal var emptyContent: @Composable () -> Unit = {
    }
    internal var emptyDialogContent: @Composable () -> Unit = {
    }
}
