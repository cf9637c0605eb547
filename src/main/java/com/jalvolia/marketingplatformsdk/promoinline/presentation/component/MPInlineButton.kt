/*
 * Draws a compact clickable button whose colors, click handling and content follow an
 * MPAsyncButtonState. MPInlineButton picks the corner shape and the background color, and hands
 * one interaction source to clickable so that pressing the button changes its color. It passes the
 * title to AsyncButtonContent, which keeps the title laid out but shows it only in Default, and
 * overlays a spinner for Loading or a green check for Success.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.interTypography
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.theme.gNOGTheme
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.dkColors

@Composable
fun MPInlineButton(
    title: String,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
    isTitleUppercase: Boolean = false,
    shape: ButtonShape = ButtonShape.Rounded,
    asyncButtonState: MPAsyncButtonState = MPAsyncButtonState.Default,
    buttonColor: Color = dkColors.objects.button,
    textColor: Color = dkColors.text.button
) {
    // RoundedCornerShape with an Int takes a percentage of the shorter side, so 8 gives slightly
    // rounded corners and 50 gives fully round ends.
    val buttonShape = when (shape) {
        ButtonShape.Rounded -> RoundedCornerShape(8)
        ButtonShape.Pill -> RoundedCornerShape(50)
    }

    // remember keeps the same source across recompositions, so isPressed keeps tracking presses on
    // this button instead of starting over.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The async state is checked before the pressed state, so the pressed color appears only when
    // the state is neither Success nor Loading; Success clears the background so only the check
    // icon is visible.
    val backgroundColor = if (asyncButtonState == MPAsyncButtonState.Success) {
        Color.Transparent
    } else if (asyncButtonState == MPAsyncButtonState.Loading) {
        dkColors.objects.primaryButtonLoading
    } else if (!isPressed) {
        buttonColor
    } else {
        dkColors.objects.primaryButtonPressed
    }

    // Clipping comes before the background so the fill follows the shape; padding comes after
    // clickable, so the padded edge also takes clicks; heightIn applies inside the 4dp vertical
    // padding, so the button is at least 24 + 4 + 4 = 32dp tall.
    Box(
        modifier = modifier
            .clip(buttonShape)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                // Clicks are ignored while loading or after success
                onClick = if (asyncButtonState == MPAsyncButtonState.Default) clickAction else { {} }
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .heightIn(min = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The title is passed as a lambda so AsyncButtonContent decides whether it shows, while
        // its size still sets the button's size.
        AsyncButtonContent(asyncButtonState) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (isTitleUppercase) title.uppercase() else title,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = interTypography.body3,
                )
            }
        }
    }
}

/**
 * Stacks the caller's content and a state indicator in one centered Box; the indicator is declared
 * second, so it is drawn over the hidden content.
 */
@Composable
fun AsyncButtonContent(
    state: MPAsyncButtonState = MPAsyncButtonState.Default,
    content: @Composable () -> Unit
) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // Content stays laid out but hidden so the button keeps its size
        Box(
            modifier = Modifier.alpha(if (state == MPAsyncButtonState.Default) 1f else 0f),
        ) {
            content()
        }
        when (state) {
            MPAsyncButtonState.Default -> {}
            MPAsyncButtonState.Loading -> {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // At 16dp the spinner fits inside the 24dp minimum content height, so the
                    // Loading state does not make the button taller.
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = dkColors.text.button,
                        strokeWidth = 2.dp,
                    )
                }
            }
            MPAsyncButtonState.Success -> {
                // The check icon is 24dp and tinted green, and its content description is read by
                // accessibility services while the title is hidden.
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = stringResource(R.string.success),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(dkColors.objects.iconGreen),
                )
            }
            else -> {}
        }
    }
}

@Preview
@Composable
fun MpButtonPreview() {
    MPTheme(theme = gNOGTheme) {
    }
}
