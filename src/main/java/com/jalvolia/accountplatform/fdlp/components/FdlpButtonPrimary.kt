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
import com.jalvolia.accountplatform.fdlp.theme.getGrey700
import com.jalvolia.accountplatform.fdlp.theme.getTypography
import f0.g_2
import o0.r0_2
import y.u1_2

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
    shape = g_2.a(8),
    colors = ButtonDefaults.buttonColors(
        containerColor = theme.getPrimaryButtonColor(),
        disabledContainerColor = getGrey700(),
    ),
    modifier = r0_2.d(u1_2.l(u1_2.j(modifier), 48f, 0f, 2), 2),
    // repeated clicks are filtered out
    onClick = clickableSingle { onClick() },
    enabled = isButtonEnabled,
) {
    // textColor only applies while the button is enabled. When disabled, the text is always white,
    // whatever textColor was passed, and the container switches to getGrey700(). A caller's custom
    // color therefore never shows on a disabled primary button.
    Text(
        text = buttonText,
        color = if (isButtonEnabled) textColor else Color.White,
        style = getTypography().labelMedium,
        textAlign = TextAlign.Center,
    )
}
