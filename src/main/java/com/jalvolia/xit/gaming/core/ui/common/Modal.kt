/*
 * Shows a dialog with an uppercased title, a description and one to three action buttons, plus an
 * optional close icon. The Dialog hosts a Box whose rounded border and clip frame a padded Column.
 * The Column stacks the text, a spacer and DkButton calls, and a Row drawn after it overlays the
 * close icon. Both the close icon and the dialog's own dismissal call onDismissRequest, so the
 * caller must stop composing Modal in that callback for it to disappear.
 */
package com.jalvolia.xit.gaming.core.ui.common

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.theme.sairaTypography

/**
 * The same size is passed to every button. isButtonTitleUppercase only affects button labels; the
 * title is uppercased regardless. dialogProperties is handed straight to Dialog, so it controls
 * back-press and outside-click dismissal.
 */
@Composable
fun Modal(
    title: String,
    description: String,
    size: ButtonSize = ButtonSize.Large,
    primaryButtonText: String,
    primaryButtonType: ButtonType = ButtonType.Primary,
    secondaryButtonText: String? = null,
    secondaryButtonType: ButtonType = ButtonType.Secondary,
    tertiaryButtonText: String? = null,
    tertiaryButtonType: ButtonType = ButtonType.Secondary,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    onTertiaryClick: (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    isButtonTitleUppercase: Boolean = true,
    shouldShowCloseButton: Boolean = true,
    dialogProperties: DialogProperties = DialogProperties()
) {
    // Dialog routes its own dismissal (back press or outside tap, as allowed by dialogProperties)
    // to the same onDismissRequest used by the close icon.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = dialogProperties

    ) {
        val dkColors = com.jalvolia.xit.gaming.core.theme.dkColors

        // The border is drawn first and then the clip applies to the children, so the Column
        // background is cut to the same 16dp rounded corners and does not spill past the outline.
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = dkColors.objects.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp))
        ) {
            // Padding comes after background, so the background also fills the 30dp and 40dp
            // padding. spacedBy puts 8dp between children, so with the 16dp Spacer the gap before
            // the primary button is 8 + 16 + 8 = 32dp.
            Column(
                modifier = Modifier
                    .background(color = dkColors.background)
                    .padding(horizontal = 30.dp, vertical = 40.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {

                // Always uppercased, for example "Welcome" shows as "WELCOME".
                Text(
                    text = title.uppercase(),
                    modifier = Modifier.fillMaxWidth(1f),
                    color = dkColors.text.default,
                    style = regularTypography.display3,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(1f),
                    color = dkColors.text.default,
                    style = regularTypography.body2,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The primary button is always shown and passes no typography, unlike the optional
                // buttons, which pass sairaTypography.
                DkButton(
                    text = primaryButtonText,
                    onClick = onPrimaryClick,
                    isTitleUppercase = isButtonTitleUppercase,
                    type = primaryButtonType,
                    size = size
                )

                // A label alone is not enough: if either the text or the callback is null, the
                // button is skipped entirely.
                if (secondaryButtonText != null && onSecondaryClick != null) {
                    DkButton(
                        text = secondaryButtonText,
                        onClick = onSecondaryClick,
                        isTitleUppercase = isButtonTitleUppercase,
                        type = secondaryButtonType,
                        size = size,
                        typography = sairaTypography
                    )
                }

                // Follows the same both-non-null rule as the secondary button.
                if (tertiaryButtonText != null && onTertiaryClick != null) {
                    DkButton(
                        text = tertiaryButtonText,
                        onClick = onTertiaryClick,
                        isTitleUppercase = isButtonTitleUppercase,
                        type = tertiaryButtonType,
                        size = size,
                        typography = sairaTypography
                    )
                }
            }

            // Close button drawn over the content, aligned to the end
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // The Row is the later child of the Box, so it is drawn over the Column.
                // Arrangement.End places the icon in the top-end corner, inset by 16dp.
                if (shouldShowCloseButton) {
                    Image(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable { onDismissRequest() },
                        colorFilter = ColorFilter.tint(dkColors.text.default)
                    )
                }
            }
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun ModalPreview() {
    GamingTheme {
        // The secondary button falls back to its default Secondary type, while the tertiary button
        // is shown with Custom.
        Modal(
            title = "TITLE",
            description = "Description",
            primaryButtonText = "Primary Button",
            primaryButtonType = ButtonType.Primary,
            secondaryButtonText = "Secondary Button",
            tertiaryButtonText = "Tertiary Button",
            tertiaryButtonType = ButtonType.Custom,
            onPrimaryClick = { },
            onSecondaryClick = { },
            onTertiaryClick = { },
            onDismissRequest = {}
        )
    }
}
