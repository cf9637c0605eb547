/*
 * Holds three fixed composable lambdas of text for a logout dialog. The first two have a RowScope
 * receiver, so they can only run inside a row scope. They draw the cancel and confirm labels in
 * the brand colour with body2 style. The third, a plain lambda, draws the app name from
 * AccountPageSdk as a centred header1 title in the default text colour.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.ui.R

@Suppress("ktlint")
internal object ComposableSingletonsLogoutDialogKt {
    /**
     * The test tag is the same localized string as the label, so the tag follows the device
     * language rather than staying fixed.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.no_cancel),
            modifier = Modifier.testTag(
                tag = stringResource(
                    id = R.string.no_cancel
                )
            ),
            color = dkColors.objects.apBrandColor,
            style = interTypography.body2
        )
    }

    /**
     * Confirm label, built the same way as lambda-1: its test tag also comes from the localized
     * yes_log_out text.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.yes_log_out),
            modifier = Modifier.testTag(
                tag = stringResource(
                    id = R.string.yes_log_out
                )
            ),
            color = dkColors.objects.apBrandColor,
            style = interTypography.body2
        )
    }

    /**
     * Filling the full width (fraction 1.0f) lets TextAlign.Center centre the name across the
     * whole row, not just within the text's own width.
     */
    internal val `lambda-3`: @Composable () -> Unit = { ->
        Text(
            text = AccountPageSdk.appName,
            modifier = Modifier.fillMaxWidth(
                fraction = 1.0f
            ),
            color = dkColors.text.default,
            textAlign = TextAlign.Center,
            style = interTypography.header1
        )
    }
}
