/*
 * Holds one stored composable lambda that renders a SectionHeading showing the balances string
 * resource in the default text color from dkColors.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.ui.R

internal object ComposableSingletonsSectionHeadingKt {

    @JvmField
    var lambda1: (@Composable () -> Unit) = @Composable {
        SectionHeading(
            stringResource(R.string.balances),
            dkColors.text.default,
        )
    }
}
