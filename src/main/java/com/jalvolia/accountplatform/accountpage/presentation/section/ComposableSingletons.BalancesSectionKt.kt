/*
 * Keeps three composable lambdas as shared values: two padded text labels meant to run inside a
 * Row, and one that renders BalancesSection with callbacks that do nothing.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_6
import com.jalvolia.accountplatform.ui.R

object `ComposableSingletons$BalancesSectionKt` {
    /**
     * Draws the localized withdraw text in interTypography.body1, with padding_dimen_6 above and
     * below. The RowScope receiver means it can only be invoked from a Row-scoped content slot.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.withdraw),
                modifier = Modifier.padding(top = padding_dimen_6, bottom = padding_dimen_6),
                style = interTypography.body1,
            )
        }

    /**
     * Uses the same padding and style as lambda_1, with only the string changed to deposit, so
     * spacing or style edits must be made in both.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.deposit),
                modifier = Modifier.padding(top = padding_dimen_6, bottom = padding_dimen_6),
                style = interTypography.body1,
            )
        }

    /**
     * Both callbacks are empty, one taking two parameters and one taking none, so calls to them
     * have no effect.
     */
    internal val lambda_3: @Composable () -> Unit = { BalancesSection({ _, _ -> }, {}) }
}
