/*
 * Keeps two composable lambdas as shared values, each rendering AboutMenuSection with the
 * localized about string and a two-argument callback that ignores its arguments.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.ui.R

object `ComposableSingletons$AboutMenuSectionKt` {
    internal val lambda_1: @Composable () -> Unit = { AboutMenuSection(stringResource(R.string.about), false, { _, _ -> }) }

    /**
     * Same as lambda_1, but passes true instead of false as the second argument.
     */
    internal val lambda_2: @Composable () -> Unit = { AboutMenuSection(stringResource(R.string.about), true, { _, _ -> }) }
}
