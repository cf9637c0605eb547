package com.jalvolia.accountplatform.fdlp.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.jalvolia.accountplatform.core.clickhandling.clickableSingle
import com.jalvolia.accountplatform.fdlp.theme.getGrey700
import com.jalvolia.accountplatform.fdlp.theme.getTypography
import f0.g_2
import o0.r0_2
import ph.b_2
import y.u1_2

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
    shape = g_2.a(8),
    colors = ButtonDefaults.buttonColors(
        containerColor = buttonColor,
        disabledContainerColor = getGrey700(),
    ),
    border = b_2.a(getGrey700(), 1),
    modifier = r0_2.d(u1_2.l(u1_2.j(modifier), 48f, 0f, 2), 2),
    // repeated clicks are filtered out
    onClick = clickableSingle { onClick() },
    enabled = isButtonEnabled,
) {
    // textColor is applied whether or not the button is enabled, unlike the primary button, which
    // forces white text when disabled. Only the container changes to getGrey700() when disabled,
    // so the chosen text color must work on both backgrounds.
    Text(
        text = buttonText,
        color = textColor,
        style = getTypography().labelMedium,
        textAlign = TextAlign.Center,
    )
}
