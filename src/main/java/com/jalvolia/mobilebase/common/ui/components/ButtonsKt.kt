/*
 * Draws the app's themed Material 3 buttons. DkButton first derives height, typography, corner
 * shape and label text from its size, shape and title arguments. It then switches on the button
 * type to draw a filled, outlined or text button. In the Loading state most variants swap the
 * label for a spinner. The Pill variant instead delegates to AsyncButtonContent, which overlays a
 * spinner or check mark on the hidden label. Colors come from the dkColors theme, and press
 * feedback comes from one remembered interaction source that is passed to some of the variants.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.mobilebase.common.R
import java.util.Locale

/**
 * Stacks the caller's content and a status indicator in a centered Box. The content is hidden with
 * alpha rather than removed, so it still sets the Box size. The button therefore keeps the width
 * of its label when it switches to Loading or Success.
 */
@Composable
fun AsyncButtonContent(
    state: AsyncButtonState = AsyncButtonState.Default,
    content: @Composable () -> Unit
) {
    Box(contentAlignment = Alignment.Center) {
        // Content stays laid out but is hidden while loading or showing success
        Box(modifier = Modifier.alpha(if (state == AsyncButtonState.Default) 1f else 0f)) {
            content()
        }
        
        // Default adds nothing over the visible content. Loading draws a 16dp spinner, and Success
        // draws the check drawable, both tinted with the inline-promo text color so they match the
        // label they replace.
        when (state) {
            AsyncButtonState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = dkColors.text.inlinePromoButton,
                    strokeWidth = 2.dp
                )
            }
            AsyncButtonState.Success -> {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Success",
                    colorFilter = ColorFilter.tint(dkColors.text.inlinePromoButton)
                )
            }
            AsyncButtonState.Default -> {
                // No additional content
            }
        }
    }
}

/**
 * Click and enabled rules follow the ButtonState. Active is enabled and runs clickAction. Loading
 * stays enabled, so it keeps enabled colors, but its click is swallowed. Any state other than
 * Active or Loading is disabled. The custom colors are read only by the Custom type, and
 * asyncButtonState only by the Pill type.
 */
@Composable
fun DkButton(
    title: String,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
    isTitleUppercase: Boolean = true,
    state: ButtonState = ButtonState.Active,
    type: ButtonType = ButtonType.Primary,
    size: ButtonSize = ButtonSize.Large,
    asyncButtonState: AsyncButtonState = AsyncButtonState.Default,
    shape: ButtonShape = ButtonShape.Rounded,
    customButtonColor: Color = dkColors.objects.button,
    customTextColor: Color = dkColors.text.button,
    customPressedColor: Color = customButtonColor,
    customBorderColor: Color = dkColors.objects.customButtonBorder
) {
    // The source is remembered so the same instance survives recomposition. It is handed only to
    // the Primary, Secondary and Custom buttons, which are the only branches that read pressed to
    // swap their container color.
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    
    // Calculate size parameters
    val buttonHeight = when (size) {
        ButtonSize.Small -> 28.dp
        ButtonSize.Medium -> 36.dp
        ButtonSize.Large -> 46.dp
        ButtonSize.XLarge -> 59.dp
    }

    // Large and XLarge share header1, so XLarge differs from Large only in its 59dp height.
    val fontStyle = when (size) {
        ButtonSize.Small -> regularTypography.header3
        ButtonSize.Medium -> regularTypography.header2
        ButtonSize.Large -> regularTypography.header1
        ButtonSize.XLarge -> regularTypography.header1
    }
    
    // Half the height gives fully round ends. For example, a Large Pill shape is 46dp tall, so its
    // corner radius is 23dp. Every other ButtonShape gets a fixed 8dp radius.
    val cornerRadius = when (shape) {
        ButtonShape.Pill -> RoundedCornerShape(buttonHeight / 2)
        else -> RoundedCornerShape(8.dp)
    }
    
    
    // Locale.ROOT makes the uppercase result independent of the device language, so letters such
    // as i convert the same way on every phone.
    val text = if (isTitleUppercase) title.uppercase(Locale.ROOT) else title
    val contentPadding = PaddingValues(
        horizontal = spacingDimensions.small,
        vertical = 0.dp
    )
    val isEnabled = state == ButtonState.Active || state == ButtonState.Loading
    // An empty lambda is used instead of disabling the button, so a Loading button keeps its
    // enabled look while ignoring taps.
    val onClick = if (state == ButtonState.Active) clickAction else {{}}
    
    // Draw button based on type
    when (type) {
        ButtonType.Primary -> {
            // Pressed feedback is suppressed while loading, because a press on a Loading button
            // does nothing.
            val backgroundColor =
                if (pressed && state != ButtonState.Loading) dkColors.objects.primaryButtonPressed else
                    dkColors.objects.button
            Button(
                onClick = onClick,
                modifier = modifier.fillMaxWidth().height(buttonHeight),
                enabled = isEnabled,
                shape = cornerRadius,
                colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                contentPadding = contentPadding,
                interactionSource = interactionSource
            ) {
                // The spinner replaces the label, so the button's width comes from fillMaxWidth
                // rather than from the text.
                if (state == ButtonState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = dkColors.text.button,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = text,
                        color = dkColors.text.button,
                        textAlign = TextAlign.Center,
                        style = fontStyle
                    )
                }
            }
        }
        
        ButtonType.Pill -> {
            // The click is gated on asyncButtonState instead of ButtonState. It only runs in
            // Default, but enabled still follows the ButtonState. This button does not fill the
            // width, so it wraps its label. minimumInteractiveComponentSize keeps its touch target
            // at least the Material minimum, and its shape is always round-ended whatever shape
            // argument is given.
            Button(
                onClick = if (asyncButtonState == AsyncButtonState.Default) clickAction else {{}},
                modifier = modifier.minimumInteractiveComponentSize().height(buttonHeight),
                enabled = isEnabled,
                shape = RoundedCornerShape(buttonHeight / 2), // Pill shape
                colors = ButtonDefaults.buttonColors(
                    containerColor = dkColors.objects.inlinePromoButton
                ),
                contentPadding = contentPadding
            ) {
                // The label is measured even while hidden, so switching to Loading or Success does
                // not shrink the pill.
                AsyncButtonContent(state = asyncButtonState) {
                    Text(
                        text = text,
                        color = dkColors.text.inlinePromoButton,
                        textAlign = TextAlign.Center,
                        style = fontStyle
                    )
                }
            }
        }
        
        ButtonType.Secondary -> {
            val secondaryButtonColor =
                if (pressed && state != ButtonState.Loading) dkColors.objects.secondaryButtonPressed else dkColors.objects.buttonSecondary
            // Unlike the other variants, this one overrides the disabled container color with its
            // own color at 60% alpha. Disabled Secondary buttons therefore stay tinted instead of
            // taking the Material default.
            Button(
                onClick = onClick,
                modifier = modifier.fillMaxWidth().height(buttonHeight),
                enabled = isEnabled,
                shape = cornerRadius,
                colors = ButtonDefaults.buttonColors(
                    containerColor = secondaryButtonColor,
                    disabledContainerColor = dkColors.objects.buttonSecondary.copy(alpha = 0.6f)
                ),
                contentPadding = contentPadding,
                interactionSource = interactionSource
            ) {
                if (state == ButtonState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = dkColors.text.buttonSecondary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = text,
                        color = dkColors.text.buttonSecondary,
                        textAlign = TextAlign.Center,
                        style = fontStyle
                    )
                }
            }
        }
        
        ButtonType.Link -> {
            // The Link variant has no Loading branch, so a Loading link still shows its text and
            // just ignores taps. The underline is merged onto the size-based style, so the font
            // size and weight stay those chosen by ButtonSize.
            TextButton(
                onClick = onClick,
                modifier = modifier.fillMaxWidth().height(buttonHeight),
                enabled = isEnabled,
                contentPadding = contentPadding
            ) {
                Text(
                    text = text,
                    color = dkColors.text.buttonSecondary,
                    textAlign = TextAlign.Center,
                    style = fontStyle.merge(TextStyle(textDecoration = TextDecoration.Underline))
                )
            }
        }
        
        ButtonType.Ghost -> {
            // The Ghost border is always the theme border color. The button gets no interaction
            // source, so the pressed-color logic never applies here.
            OutlinedButton(
                onClick = onClick,
                modifier = modifier.fillMaxWidth().height(buttonHeight),
                enabled = isEnabled,
                shape = cornerRadius,
                border = BorderStroke(width = 1.dp, color = dkColors.objects.border),
                contentPadding = contentPadding
            ) {
                if (state == ButtonState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = dkColors.text.buttonSecondary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = text,
                        color = dkColors.text.buttonSecondary,
                        textAlign = TextAlign.Center,
                        style = fontStyle
                    )
                }
            }
        }
        
        ButtonType.Custom -> {
            // The border is drawn by a modifier using the same corner shape as the button, so it
            // follows the rounded outline. customPressedColor defaults to customButtonColor, so a
            // press shows no color change unless the caller passes a distinct pressed color.
            Button(
                onClick = if (state == ButtonState.Active) clickAction else {{}},
                modifier = modifier
                    .fillMaxWidth()
                    .height(buttonHeight)
                    .border(BorderStroke(width = 1.dp, color = customBorderColor), cornerRadius),
                enabled = isEnabled,
                shape = cornerRadius,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (pressed && state != ButtonState.Loading) customPressedColor else customButtonColor,
                ),
                contentPadding = contentPadding,
                interactionSource = interactionSource
            ) {
                if (state == ButtonState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = customTextColor,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = text,
                        color = customTextColor,
                        textAlign = TextAlign.Center,
                        style = fontStyle
                    )
                }
            }
        }
    }
}

/**
 * Preview entry point; whatever is placed inside the BaseAppTheme block is shown in the IDE
 * preview under the app theme.
 */
@Preview
@Composable
fun ButtonsShowcase(){
    BaseAppTheme {

    }
}
