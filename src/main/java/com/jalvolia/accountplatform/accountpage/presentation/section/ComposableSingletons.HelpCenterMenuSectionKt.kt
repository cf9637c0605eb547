/*
 * Stores one composable lambda that renders HelpCenterSection with the localized help_center
 * string as its first argument.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.ui.R

object `ComposableSingletons$HelpCenterMenuSectionKt` {
    internal val lambda_1: @Composable () -> Unit =
        { HelpCenterSection(stringResource(R.string.help_center), { _, _ -> }) }
}
