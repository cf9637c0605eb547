/*
 * Renders a modal dialog from a DialogState, with an optional icon chosen by its type, an
 * uppercased title, a description and one primary button. Both ways out, the system dismiss
 * request and the button, go through the local dismissDialog, so they always behave the same. That
 * function runs the state's onDismiss if one was given, and otherwise asks the NavigationViewModel
 * to navigate up.
 */
package com.jalvolia.mobilebase.common.ui.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.common.ui.components.ButtonType
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

/**
 * The model is only used when dialogState.onDismiss is null; if no model is passed, it is resolved
 * through hiltViewModel().
 */
@Composable
fun CustomDialog(
    dialogState: DialogState,
    model: NavigationViewModel = hiltViewModel(),
) {
    // Uses the state's own dismiss callback when present, otherwise navigates back
    fun dismissDialog() {
        if (dialogState.onDismiss == null) {
            model.navigateUp()
        } else {
            // onDismiss is a val checked for null just above, so Kotlin smart-casts it and
            // invoke() needs no safe-call.
            dialogState.onDismiss.invoke()
        }
    }

    // With default Dialog settings, onDismissRequest fires on a back press or a tap outside the
    // dialog, and it follows the same path as the button.
    Dialog(
        onDismissRequest = {
            dismissDialog()
        },
        content = {
            Surface(
                shape = RoundedCornerShape(16.dp),
            ) {
                // The Surface, border and clip all use the same 16dp rounded shape so their
                // corners line up. The clip keeps the Column's background from painting past the
                // rounded border.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(width = 1.dp, color = dkColors.objects.border, RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // spacedBy(8.dp) puts 8dp between each pair of children, the Spacer included.
                    // So the gap above the button is 8 + 16 + 8 = 32dp.
                    Column(
                        modifier = Modifier
                            .background(color = dkColors.background)
                            .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // DEFAULT draws no icon, so the title becomes the first child and no icon
                        // spacing is added above it.
                        when(dialogState.type) {
                            MessageType.DEFAULT -> {

                            }
                            // CONFIRMATION uses the Info glyph tinted green.
                            MessageType.CONFIRMATION -> {
                                Icon(
                                    modifier = Modifier.size(60.dp),
                                    imageVector = Icons.Filled.Info,
                                    contentDescription = "Informational message",
                                    tint = dkColors.objects.iconGreen,
                                )
                            }
                            // WARNING and ERROR share the PriorityHigh glyph; only the tint and
                            // the contentDescription tell them apart.
                            MessageType.WARNING -> {
                                Icon(
                                    modifier = Modifier.size(60.dp),
                                    imageVector = Icons.Filled.PriorityHigh,
                                    contentDescription = "Warning message",
                                    tint = dkColors.objects.alert,
                                )
                            }
                            MessageType.ERROR -> {
                                Icon(
                                    modifier = Modifier.size(60.dp),
                                    imageVector = Icons.Filled.PriorityHigh,
                                    contentDescription = "Error message",
                                    tint = dkColors.objects.bannerError,
                                )
                            }
                        }

                        // uppercase() converts without regard to the device locale, for example
                        // "Title" becomes "TITLE".
                        Text(
                            text = dialogState.title.uppercase(),
                            style = regularTypography.display3,
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Text(
                            text = dialogState.description,
                            style = regularTypography.body2,
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The button does not hide the dialog by itself. The dialog goes away only
                        // if the onDismiss callback or navigateUp removes it from composition.
                        DkButton(title= dialogState.buttonLabel, clickAction = {
                            dismissDialog()
                        }, type = ButtonType.Primary)

                    }
                }
            }
        },
    )
}

/**
 * The preview uses every DialogState default: type DEFAULT with no icon, title "TITLE",
 * description "content" and an "OK" button.
 */
@Preview
@Composable
private fun GameViewPreviewMarketingJackpotExpanded() {
    CustomDialog(DialogState(show = false))
}
