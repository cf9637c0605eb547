/*
 * Shows the content of a bottom sheet that confirms a successful secure deposit. It has a header
 * with a close button, body text, the amount and transaction ID side by side, and a full-width
 * done button. The caller passes the amount already formatted and the transaction ID as plain
 * strings. Each press of a control is reported through onDismiss with a reason string naming that
 * control. Two previews render the content with sample values under a light scheme and a dark
 * scheme.
 */
package com.jalvolia.financialplatformsdk.deposit.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.ui.theme.DepositConfirmationBodyGray
import com.jalvolia.financialplatformsdk.ui.theme.DepositConfirmationGray
import com.jalvolia.financialplatformsdk.ui.theme.DepositConfirmationGreen

/**
 * Both strings are shown exactly as given, with no formatting or checks. The close button reports
 * "close button" and the done button reports "done button". The default onDismiss does nothing, so
 * the caller must supply a handler for either button to close the sheet.
 */
@Composable
fun SuccessfulSecureDepositBottomSheetDialogContent(
    transactionId: String,
    formattedAmount: String,
    onDismiss: (dismissReason: String) -> Unit = {},
) {
    // This inner theme replaces any scheme set by the caller. As a result, the surface background
    // and default text colors come from the light scheme in every context.
    MaterialTheme(colorScheme = lightColorScheme()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title Row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.secure_deposit_successful_header),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                // With a weight of 1f, the spacer takes all width the header text leaves free.
                // That pushes the close button to the far end of the padded row.
                Spacer(modifier = Modifier.weight(1f))
                // The 20dp circle is painted twice: once by the background modifier and once by
                // the button's own container color, both using the same gray. Because background
                // comes before size, the circle is drawn within the 20dp bounds.
                FilledIconButton(
                    onClick = { onDismiss("close button") },
                    modifier = Modifier.background(
                        color = DepositConfirmationGray,
                        shape = CircleShape
                    ).size(20.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = DepositConfirmationGray,
                        contentColor = Color.White
                    )
                ) {
                    // Screen readers announce this literal label; it is not loaded from string
                    // resources like the other texts.
                    Icon(Icons.Default.Close, contentDescription = "Close")
                }
            }

            // Body Row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.secure_deposit_successful_body),
                    color = DepositConfirmationBodyGray
                )
            }

            // The two columns are fixed at 164dp each with a 16dp spacer between them, so they
            // need 164 + 16 + 164 = 344dp. Adding the row's 16dp padding on each side brings the
            // total to 376dp.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(16.dp)
            ) {
                Column(
                    modifier = Modifier.width(164.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.secure_deposit_successful_amount_label),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // This is shown verbatim, for example "$35.00" in the previews.
                    Text(
                        text = formattedAmount,
                        fontSize = 16.sp
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Column(
                    modifier = Modifier.width(164.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.secure_deposit_successful_transaction_id_label),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // This uses the same 12sp size as its label, while the amount value is larger
                    // at 16sp.
                    Text(
                        text = transactionId,
                        fontSize = 12.sp
                    )
                }
            }

            // Done Button Row
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 20.dp)
            ) {
                // The enclosing row has only top padding, so this rectangular button runs edge to
                // edge. The rows above keep 16dp side margins.
                Button(
                    onClick = { onDismiss("done button") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = DepositConfirmationGreen,
                        contentColor = Color.White
                    )
                ) {
                    Text(stringResource(R.string.secure_deposit_successful_done_button_label))
                }
            }
        }
    }
}

/**
 * Renders the content with fixed sample values on a light preview background.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFdbdddf,
    name = "Success Deposit Bottom Dialog - Light",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
fun SuccessfulSecureDepositBottomSheetDialogContentPreviewLight() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        SuccessfulSecureDepositBottomSheetDialogContent(
            transactionId = "abc123456def",
            formattedAmount = "$35.00"
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF3F3F3F,
    name = "Success Deposit Bottom Dialog - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun SuccessfulSecureDepositBottomSheetDialogContentPreviewDark() {
    // The dark scheme here is overridden by the light scheme the composable applies to itself. So
    // only the preview background and night mode differ from the light preview.
    MaterialTheme(colorScheme = darkColorScheme()) {
        SuccessfulSecureDepositBottomSheetDialogContent(
            transactionId = "abc123456def",
            formattedAmount = "$35.00"
        )
    }
}
