/*
 * Stores one composable lambda that renders GeneralMenuSection with the localized general string
 * as its first argument.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.ui.R

object `ComposableSingletons$GeneralMenuSectionKt` {
    internal val lambda_1: @Composable () -> Unit =
        { GeneralMenuSection(stringResource(R.string.general), "", { _, _ -> }) }
}
