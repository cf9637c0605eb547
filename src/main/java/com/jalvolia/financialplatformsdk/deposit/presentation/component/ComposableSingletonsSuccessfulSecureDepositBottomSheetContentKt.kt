/*
 * Holds composable content for the successful secure deposit bottom sheet: a close icon whose
 * content description comes from a string resource, a bold 18sp done-button label, and sample
 * dialog content for previews. Each piece is stored once as a val, so every reference reads the
 * same lambda instance rather than building a new one.
 */
package com.jalvolia.financialplatformsdk.deposit.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.financialplatformsdk.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope

/**
 * The label lambda has a RowScope receiver, so it fits only a row-scoped slot. The two preview
 * lambdas are identical, rendering the dialog with a sample transaction id and a dollar amount
 * whose dollar sign is escaped to avoid string templating.
 */
object ComposableSingletonsSuccessfulSecureDepositBottomSheetContentKt {
    // Close icon of the bottom sheet
    internal val lambda_1: @Composable () -> Unit = {
            Icon(
                Icons.Filled.Close,
                stringResource(R.string.secure_deposit_successful_close_button_desc),
                Modifier.padding(3.dp)
            )
    }

    // Label of the done button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.secure_deposit_successful_done_button_label),
                fontSize = 18.sp, fontWeight = FontWeight.Bold
            )
    }

    // Preview content
    internal val lambda_3: @Composable () -> Unit = {
            SuccessfulSecureDepositBottomSheetDialogContent("Some transaction id", "\$100.00")
    }

    // Preview content
    internal val lambda_4: @Composable () -> Unit = {
            SuccessfulSecureDepositBottomSheetDialogContent("Some transaction id", "\$100.00")
    }
}
