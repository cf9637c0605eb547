package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography

/**
 * A modal dialog with a title, a description, up to three buttons and a close icon.
 *
 * @param title title to be rendered at the top of the modal
 * @param description description to be rendered below the title
 * @param primaryButtonText primary button text
 * @param secondaryButtonText optional secondary button text
 * @param tertiaryButtonText optional tertiary button text
 * @param onPrimaryClick primary button click callback
 * @param onSecondaryClick secondary button click callback
 * @param onTertiaryClick tertiary button click callback
 * @param onDismissRequest callback for when the modal is attempted to be dismissed (by touch outside the modal or the close icon)
 */
@Composable
public fun Modal(
    title: String,
    description: String,
    primaryButtonText: String,
    secondaryButtonText: String? = null,
    tertiaryButtonText: String? = null,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    onTertiaryClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // Dialog only reports dismiss attempts and stays on screen until the caller stops composing
    // Modal, so onDismissRequest must hide it.
    Dialog(onDismissRequest = onDismissRequest) {
        // The clip uses the same 16dp rounded shape as the border, so the Column's rectangular
        // background is cut to match the rounded border.
        Box(
            modifier = Modifier
                .border(width = 1.dp, color = dkColors.objects.border, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
        ) {
            Column(
                modifier = Modifier
                    .background(color = dkColors.background, shape = RectangleShape)
                    .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
            ) {
                // The title is always shown uppercased, whatever case the caller passes.
                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = title.uppercase(),
                    style = regularTypography.display3,
                    color = dkColors.text.default,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = description,
                    style = regularTypography.body2,
                    color = dkColors.text.default,
                    textAlign = TextAlign.Center
                )
                // Adds to the 8dp spacedBy gaps on each side, giving 8 + 16 + 8 = 32dp between the
                // description and the primary button.
                Spacer(modifier = Modifier.height(16.dp))
                DkButton(
                    title = primaryButtonText,
                    clickAction = onPrimaryClick,
                    type = ButtonType.Primary
                )
                // The secondary button appears only when both its text and its callback are
                // non-null; if either is null, it is left out.
                if (secondaryButtonText != null && onSecondaryClick != null) {
                    DkButton(
                        title = secondaryButtonText,
                        clickAction = onSecondaryClick,
                        type = ButtonType.Secondary
                    )
                }
                // Same rule as the secondary button: text and callback must both be present.
                if (tertiaryButtonText != null && onTertiaryClick != null) {
                    DkButton(
                        title = tertiaryButtonText,
                        clickAction = onTertiaryClick,
                        type = ButtonType.Link
                    )
                }
            }
            // Close icon drawn over the top of the content
            Row(
                modifier = Modifier.fillMaxWidth(1f).padding(16.dp)
            ) {
                // Drawn after the Column in the Box, so the icon sits on top of the content. The
                // Column's 48dp top padding leaves room for it: 16dp row padding plus the icon's
                // default 24dp size is 40dp. Tapping it calls the same onDismissRequest as
                // touching outside the dialog.
                Image(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable { onDismissRequest() },
                    colorFilter = ColorFilter.tint(dkColors.text.default)
                )
            }
        }
    }
}

/**
 * Shows all three buttons, so every optional branch renders.
 */
@Preview
@Composable
fun ModalPreview() {
    BaseAppTheme() {
        Modal(
            title = "Arbitrary Title",
            description = "Mauris ac varius dui. Pellentesque fringilla metus ipsum, non blandit libero finibus in. Praesent nec elit vel odio dapibus interdum.",
            primaryButtonText = "Button!",
            onPrimaryClick = {},
            secondaryButtonText = "Button 2",
            onSecondaryClick = {},
            tertiaryButtonText = "Button 3",
            onTertiaryClick = {},
            onDismissRequest = {}
        )
    }
}
