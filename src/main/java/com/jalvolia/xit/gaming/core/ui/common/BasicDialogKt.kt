/*
 * Renders a modal confirmation dialog in Compose: a rounded, theme-colored card with a title, a
 * description and a right-aligned row of confirm and cancel text buttons. The caller owns all
 * state, and BasicDialog only passes each of its three callbacks to the matching dialog or button
 * event. Hiding the dialog after a click or a dismissal therefore means the caller stops composing
 * it. A preview wraps the dialog in GamingTheme with sample text and empty callbacks.
 */
package com.jalvolia.xit.gaming.core.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.regularTypography

/**
 * Confirm, cancel and dismiss each go to their own lambda, and a button click does not also call
 * onDismissRequest. The caller must close the dialog in every path.
 */
@Composable
fun BasicDialog(
    title: String,
    description: String,
    confirmButtonText: String,
    onConfirmClick: () -> Unit,
    cancelButtonText: String,
    onCancelClick: () -> Unit,
    onDismissRequest: () -> Unit,
    dialogProperties: DialogProperties = DialogProperties(),
) {
    // With the default DialogProperties, a back press or a tap outside the card calls
    // onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = dialogProperties
    ) {
        // Background and clip use the same 28dp corner shape, so the painted card and its clipped
        // content share one outline.
        Box(
            modifier = Modifier
                .background(
                    color = dkColors.objects.background2,
                    shape = RoundedCornerShape(28f.dp)
                )
                .clip(RoundedCornerShape(28f.dp))
        ) {
            // The 24dp padding applies on all four sides of the content. The spacers below add
            // 16dp between the title and the description, and 24dp before the buttons.
            Column(modifier = Modifier.padding(24.dp)) {
                // title
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = dkColors.text.default,
                    textAlign = TextAlign.Start,
                    style = Typography().headlineSmall,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // description
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = dkColors.text.label,
                    textAlign = TextAlign.Start,
                    style = regularTypography.body2,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Arrangement.End pushes both buttons to the right, with confirm first.
                    // Confirm has 12dp on each side and cancel only on its start, so the gap
                    // between them is 12 + 12 = 24dp.
                    TextButton(
                        onClick = onConfirmClick,
                        modifier = Modifier.padding(
                            start = 12.dp,
                            end = 12.dp,
                        )
                    ) {
                        // Typography() builds the default Material 3 type scale on each call
                        // instead of reading MaterialTheme.typography. Theme typography changes
                        // therefore do not reach the button labels or the title.
                        Text(
                            text = confirmButtonText,
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = Typography().labelLarge,
                        )
                    }
                    TextButton(
                        onClick = onCancelClick,
                        modifier = Modifier.padding(
                            start = 12.dp,
                        )
                    ) {
                        Text(
                            text = cancelButtonText,
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = Typography().labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview calls BasicDialog with only its required arguments, so it shows the default
 * DialogProperties.
 */
@Preview
@Composable
fun BasicDialogPreview() {
    GamingTheme {
        BasicDialog(
            title = "Location Requirement",
            description = "Device location has been turned off. Turn on device location services to continue downloading this game.",
            confirmButtonText = "Enable",
            onConfirmClick = {},
            cancelButtonText = "Cancel",
            onCancelClick = {},
            onDismissRequest = {},
        )
    }
}
