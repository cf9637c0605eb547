/*
 * Renders an outlined authentication button whose colours, border and label come from the caller.
 * The click callback is not attached directly: it goes through a debounce cutter kept with
 * remember, and onClick runs only inside that cutter's processEvent. The button is 48 dp tall and
 * uses the label as its test tag. A private preview shows it inside AccountPageTheme with sample
 * values.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.accountpage.presentation.clickhandling.OnClickEventDebounceCutter
import com.jalvolia.accountplatform.accountpage.presentation.clickhandling.get
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_8
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_48

@Suppress("LongMethod")
@Composable
public fun AccountPageAuthenticationButton(
    onClick: () -> Unit,
    buttonText: String,
    buttonContainerColor: Color,
    buttonContentColor: Color,
    buttonBorder: BorderStroke?
) {
    // Shared across recompositions so repeated taps are debounced
    val onClickDebounceCutter = remember { OnClickEventDebounceCutter.get() }
    Row {
        val buttonColors = ButtonDefaults.buttonColors(buttonContainerColor, buttonContentColor)
        val buttonShape = RoundedCornerShape(size = corner_shape_dimen_8)
        // The single weighted child takes all of the Row's width left after measuring, and the
        // test tag equals the visible text, so two buttons with the same label share a tag.
        val buttonModifier = Modifier
            .semantics { selectableGroup() }
            .weight(1f)
            .height(sizing_dimen_48)
            .testTag(buttonText)
        // A null buttonBorder is passed through unchanged, so the outlined button is drawn without
        // a border.
        OutlinedButton(
            onClick = {
                onClickDebounceCutter.processEvent {
                    // The caller's callback is reached only through processEvent's lambda, never
                    // from the raw click.
                    onClick()
                }
            },
            modifier = buttonModifier,
            shape = buttonShape,
            colors = buttonColors,
            border = buttonBorder,
        ) {
            // The label uses the body1 style from interTypography rather than the button's default
            // text style.
            Text(
                text = buttonText,
                style = interTypography.body1,
            )
        }
    }
}

@Composable
private fun AccountPageAuthenticationButtonPreview() {
    // The button is wrapped in AccountPageTheme so it picks up the module's theme values.
    AccountPageTheme(content = {
        AccountPageAuthenticationButton(
            onClick = {},
            buttonText = "button_text",
            buttonBorder = BorderStroke(1.dp, Color.Black),
            buttonContainerColor = Color.Black,
            buttonContentColor = Color.Black,
        )
    })
}
