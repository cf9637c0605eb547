/*
 * Shows a modal loader with a spinner and a message, but only once `visibility` has stayed true
 * for `delayToShow` milliseconds. A remembered `showLoader` flag decides whether the dialog is
 * drawn. A `LaunchedEffect` keyed on `visibility` sets that flag after the delay, or clears it at
 * once. Because the effect restarts whenever `visibility` changes, a short loading phase ends
 * before the flag is set and the dialog never flashes.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import kotlinx.coroutines.delay

@Composable
fun APLoaderDialog(
    message: String,
    visibility: Boolean = false,
    delayToShow: Long = 1000L,
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = false,
) {
    // The flag survives recomposition and starts false, so the first composition draws no dialog
    // even when `visibility` is already true.
    var showLoader by remember {
        mutableStateOf(false)
    }

    // Each change of `visibility` cancels the running coroutine and starts a new one. For example,
    // with the default 1000 ms, true at t=0 and false at t=400 cancels the pending delay, so
    // `showLoader` stays false.
    LaunchedEffect(key1 = visibility) {
        if (visibility) {
            delay(delayToShow)
            showLoader = true
        } else {
            // Hiding skips the delay, so the dialog disappears on the same change that turns
            // `visibility` false.
            showLoader = false
        }
    }

    if (showLoader) {
        // `onDismissRequest` changes nothing, and `showLoader` is cleared only by the effect
        // above, so the dialog leaves the screen only when `visibility` turns false.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = { },
            modifier = Modifier.fillMaxWidth(),
            title = { },
            text = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        color = dkColors.objects.apBrandColor,
                    )
                    // `weight(1f, true)` gives the text the row width left after the spinner, and
                    // the start padding keeps it apart from the indicator.
                    Text(
                        text = message,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .weight(1f, true)
                                .padding(start = padding_dimen_16),
                        color = dkColors.text.default,
                        style = interTypography.body1,
                    )
                }
            },
            containerColor = dkColors.objects.apComponentsContrast,
            properties =
                DialogProperties(
                    dismissOnBackPress = dismissOnBackPress,
                    dismissOnClickOutside = dismissOnClickOutside,
                ),
        )
    }
}
