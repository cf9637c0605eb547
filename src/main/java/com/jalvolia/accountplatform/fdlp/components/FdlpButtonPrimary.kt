/*
 * Draws the filled primary button for the fdlp pages, full width and at least 48dp tall with 8dp
 * rounded corners. Its container colour comes from the given theme's primary button colour and
 * changes to grey700 when the button is disabled. Clicks pass through clickableSingle before they
 * reach onClick, and isButtonEnabled sets both whether the button is enabled and the colour of its
 * label.
 */
package com.jalvolia.accountplatform.fdlp.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.jalvolia.accountplatform.core.clickhandling.clickableSingle
import com.jalvolia.accountplatform.fdlp.config.FdlpTheme
import com.jalvolia.accountplatform.fdlp.theme.grey700
import com.jalvolia.accountplatform.fdlp.theme.typography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.unit.dp

/**
 * Primary button used on the fdlp pages.
 */
@Suppress("ktlint")
@Composable
internal fun FdlpButtonPrimary(
    modifier: Modifier = Modifier, // Generic modifiers
    isButtonEnabled: Boolean = true,
    buttonText: String,
    textColor: Color = Color.Black,
    theme: FdlpTheme,
    onClick: () -> Unit,
) = Button(
    shape = RoundedCornerShape(8.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = theme.getPrimaryButtonColor(),
        disabledContainerColor = grey700,
    ),
    modifier = modifier.fillMaxWidth().heightIn(min = 48.dp).minimumInteractiveComponentSize(),
    // repeated clicks are filtered out
    onClick = clickableSingle { onClick() },
    enabled = isButtonEnabled,
) {
    // When the button is disabled, textColor is ignored and the label is white on the grey700
    // container; when it is enabled, the label uses textColor, black by default.
    Text(
        text = buttonText,
        color = if (isButtonEnabled) textColor else Color.White,
        style = typography.labelMedium,
        textAlign = TextAlign.Center,
    )
}
