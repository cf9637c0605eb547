/*
 * Draws the outlined secondary button for the fdlp pages, with the same full width, 48dp minimum
 * height, 8dp corners and clickableSingle click filtering as the primary button, plus a 1dp
 * grey700 border. Unlike the primary button it takes no theme: its container colour comes from
 * buttonColor, black by default, and changes to grey700 when isButtonEnabled is false.
 */
package com.jalvolia.accountplatform.fdlp.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.jalvolia.accountplatform.core.clickhandling.clickableSingle
import com.jalvolia.accountplatform.fdlp.theme.grey700
import com.jalvolia.accountplatform.fdlp.theme.typography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke

/**
 * Secondary button used on the fdlp pages.
 */
@Suppress("ktlint")
@Composable
internal fun FdlpButtonSecondary(
    modifier: Modifier = Modifier, // Generic modifiers
    isButtonEnabled: Boolean = true,
    buttonText: String,
    buttonColor: Color = Color.Black,
    textColor: Color = Color.White,
    onClick: () -> Unit,
) = OutlinedButton(
    shape = RoundedCornerShape(8.dp),
    colors = ButtonDefaults.buttonColors(
        containerColor = buttonColor,
        disabledContainerColor = grey700,
    ),
    border = BorderStroke(1.dp, grey700),
    modifier = modifier.fillMaxWidth().heightIn(min = 48.dp).minimumInteractiveComponentSize(),
    // repeated clicks are filtered out
    onClick = clickableSingle { onClick() },
    enabled = isButtonEnabled,
) {
    // The label always uses textColor, white by default, whether or not the button is enabled, so
    // a disabled button shows that colour over grey700.
    Text(
        text = buttonText,
        color = textColor,
        style = typography.labelMedium,
        textAlign = TextAlign.Center,
    )
}
