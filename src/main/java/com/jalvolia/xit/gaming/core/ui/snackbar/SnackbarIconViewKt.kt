/*
 * Draws a Material3 snackbar as a white rounded card holding one row: a leading icon slot, a
 * weighted text area, an optional action and a trailing icon or close button. Each optional slot
 * replaces a built-in default: content replaces the title and message, action replaces the default
 * action text, and trailingIcon replaces the close button. Taps on the action or close button go
 * back through SnackbarData.performAction or dismiss, which ends the snackbar that the host is
 * showing.
 */
package com.jalvolia.xit.gaming.core.ui.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.semantics.isTraversalGroup
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_16
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_2
import com.jalvolia.xit.gaming.core.theme.text_size_12
import com.jalvolia.xit.gaming.core.theme.text_size_14

/**
 * Passing any other modifier drops the default tap handling. Without it, taps on the card are not
 * consumed by this clickable.
 */
@Composable
fun SnackbarIconView(
    data: SnackbarData,
    // Clickable without indication and with an empty click handler.
    modifier: Modifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {},
    title: String? = null,
    showDismiss: Boolean = true,
    boxShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    textSize: TextUnit = text_size_12,
    titleTextSize: TextUnit = text_size_14,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    action: (@Composable (SnackbarData) -> Unit)? = null,
    content: (@Composable (SnackbarData) -> Unit)? = null
) {
    // Clipping comes before the background so the white fill follows the rounded corners. The
    // padding comes after, so the inset sits inside the white area.
    Box(
        modifier = modifier
            .clip(boxShape)
            .background(Color.White)
            .padding(8.dp)
    ) {
        // Every child, even an empty one, is separated from the next by 16dp of spacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(sizing_dimen_16, Alignment.CenterHorizontally)
        ) {
            // This box is composed even when leadingIcon is null. The row then still holds a
            // zero-size child, and its 16dp gap, before the text area.
            Box(modifier = Modifier.align(Alignment.Top)) {
                leadingIcon?.invoke()
            }
            // Weight gives this box whatever width the icon, action and close siblings leave over.
            // Long messages therefore wrap here instead of pushing those siblings out of the row.
            Box(modifier = Modifier.weight(1f)) {
                // When custom content is given, title, textSize and titleTextSize are not used.
                if (content != null) {
                    content.invoke(data)
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { isTraversalGroup = true },
                        verticalArrangement = Arrangement.spacedBy(sizing_dimen_2)
                    ) {
                        // A null title adds no Text, but an empty string still adds one.
                        title?.let {
                            Text(
                                text = it,
                                modifier = Modifier.testTag("snackbar-title"),
                                fontSize = titleTextSize,
                                color = Color.Black,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Text(
                            text = data.visuals.message,
                            modifier = Modifier.testTag("snackbar-message"),
                            color = Color.DarkGray,
                            fontSize = textSize
                        )
                    }

                }
            }
            // The action appears only for a label that is not null and not blank. A label of "  "
            // shows nothing.
            data.visuals.actionLabel
                .takeIf { !it.isNullOrBlank() }
                ?.let {
                    // A supplied action slot returns Unit, which is not null, so the default Text
                    // is skipped. The default action text is 2sp larger than the message, for
                    // example 12sp becomes 14sp.
                    action?.invoke(data) ?: Text(
                        text = data.visuals.actionLabel ?: "OK",
                        modifier = Modifier.clickable {
                            // This resolves the host's pending showSnackbar call as
                            // ActionPerformed.
                            data.performAction()
                        },
                        color = Color.Blue,
                        fontSize = (textSize.value + 2).sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            // trailingIcon wins over showDismiss. The close icon shows only when trailingIcon is
            // null and showDismiss is true.
            if (trailingIcon != null) {
                trailingIcon.invoke()
            } else if (showDismiss){
                Box(modifier = Modifier.align(Alignment.Top)) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close icon",
                        modifier = Modifier.clickable {
                            // This resolves the pending showSnackbar call as Dismissed.
                            data.dismiss()
                        },
                        tint = Color.Black
                    )
                }
            }
        }
    }
}

@Composable
fun SnackbarIconViewPreview() {
    GamingTheme(true) {

    }
}
