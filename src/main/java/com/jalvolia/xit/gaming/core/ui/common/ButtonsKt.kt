/*
 * Draws the app's themed buttons with Jetpack Compose. DkButton picks a height and a corner shape
 * from its size and shape arguments, then branches on the button type to a Material Button,
 * OutlinedButton or TextButton, coloured from dkColors or the custom colour arguments and padded
 * from spacingDimensions. ButtonState decides whether the button is enabled, whether a tap reaches
 * the caller and whether a spinner replaces the label. AsyncButtonState is read only by the Pill
 * type, which hands its label to AsyncButtonContent to overlay a spinner or a check mark.
 * ButtonsShowcase renders these combinations as light and night previews.
 */
package com.jalvolia.xit.gaming.core.ui.common

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.R
import com.jalvolia.xit.gaming.core.theme.DkTypography
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.sairaTypography
import com.jalvolia.xit.gaming.core.theme.spacingDimensions

/**
 * The opt-in covers testTagsAsResourceId in the semantics blocks below. The custom colour
 * arguments are read only by the Custom branch. customPressedColor defaults to customButtonColor,
 * so a Custom button keeps the same background while pressed unless a caller passes a different
 * colour. asyncButtonState is read only by the Pill branch.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DkButton(
    text: String,
    onClick: () -> Unit,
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
    customBorderColor: Color = dkColors.objects.customButtonBorder,
    typography: DkTypography = sairaTypography,
    customTextStyle: TextStyle = when (size) {
        // A default value may use earlier parameters, so the style follows both size and
        // typography. A Small button gets header3 and a Medium one header1. Large and ExtraLarge
        // both get display4 and differ only in height.
        ButtonSize.Small -> typography.header3
        ButtonSize.Medium -> typography.header1
        ButtonSize.Large, ButtonSize.ExtraLarge -> typography.display4
    },
    testTagFeature: String = "",
) {
    // Every branch applies this height through its modifier, from 28 dp for Small up to 56 dp for
    // ExtraLarge.
    val height = when (size) {
        ButtonSize.Small -> 28.dp
        ButtonSize.Medium -> 36.dp
        ButtonSize.Large -> 46.dp
        ButtonSize.ExtraLarge -> 56.dp
    }

    // RoundedCornerShape(50) takes a percentage, so each corner radius is half the shorter side. A
    // 46 dp Large button gets 23 dp corners, which makes its ends semicircles. The Link branch
    // does not pass this shape, and the Pill type is only pill-shaped when shape is Pill.
    val buttonShape = when (shape) {
        ButtonShape.Rounded -> RoundedCornerShape(8.dp)
        ButtonShape.Pill -> RoundedCornerShape(50) // Full pill
    }

    // Remembered so the same source survives recomposition. It is attached only to the Primary,
    // Secondary and Custom buttons, so isPressed can only turn true for those three, and they are
    // the only types that read it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Shared by Primary, Secondary, Ghost and Link. testTagsAsResourceId exposes the test tag as a
    // resource id that view-based UI tests can match. Pill and Custom rebuild this chain with
    // their own changes, so an edit here must be repeated there.
    val buttonModifier = modifier
        .wrapContentWidth()
        .height(height)
        .semantics { testTagsAsResourceId = true }
        .testTag(testTagFeature)

    // run makes the spacing values, such as small and medium, readable as bare names inside this
    // block.
    spacingDimensions.run {
        // Horizontal padding is the small spacing on each side. Dp.Hairline is zero, so no
        // vertical padding is added and the fixed height alone sets how tall the button is.
        val paddingValues = PaddingValues(small, Dp.Hairline, small, Dp.Hairline)

        // Shared logic for enabled states
        val isEnabled = state == ButtonState.Active || state == ButtonState.Loading

        // Every branch except Pill routes clicks the same way: the caller's onClick is passed only
        // when state is Active, otherwise an empty lambda. Loading counts as enabled, so a loading
        // button keeps its full colours and still receives taps, but those taps do nothing.
        when (type) {
            ButtonType.Primary -> {
                // The pressed colour applies only outside Loading. An Active button held down gets
                // primaryButtonPressed, while a Loading button held down keeps button.
                // customButtonColor is not read here.
                val containerColor = when {
                    isPressed && state != ButtonState.Loading -> dkColors.objects.primaryButtonPressed
                    else -> dkColors.objects.button
                }
                // When state is Disabled, Material draws disabledBackgroundColor, which is the
                // normal button colour at 60% opacity.
                Button(
                    onClick = if (state == ButtonState.Active) onClick else ({}),
                    modifier = buttonModifier,
                    enabled = isEnabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = containerColor,
                        disabledBackgroundColor = dkColors.objects.button.copy(alpha = 0.6f),
                    ),
                    contentPadding = paddingValues,
                    interactionSource = interactionSource,
                ) {
                    // A 22 dp spinner replaces the label entirely. The label is not kept in
                    // layout, unlike in AsyncButtonContent, so the button's width can change when
                    // loading starts or ends.
                    if (state == ButtonState.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = dkColors.text.button,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // Kotlin's uppercase() does not depend on the device locale, so the same
                        // text gives the same title on every device.
                        val buttonText = if (isTitleUppercase) text.uppercase() else text
                        // Only Disabled switches to the disabled text colour. Active and any other
                        // state use the normal button text colour.
                        val textColor = when (state) {
                            ButtonState.Disabled -> dkColors.text.buttonDisabled
                            else -> dkColors.text.button
                        }
                        Text(
                            text = buttonText,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = customTextStyle,
                        )
                    }
                }
            }

            // Same structure as Primary, but with the secondary container, pressed and text
            // colours. The spinner also uses the secondary text colour.
            ButtonType.Secondary -> {
                val containerColor = when {
                    isPressed && state != ButtonState.Loading -> dkColors.objects.secondaryButtonPressed
                    else -> dkColors.objects.buttonSecondary
                }
                Button(
                    onClick = if (state == ButtonState.Active) onClick else ({}),
                    modifier = buttonModifier,
                    enabled = isEnabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = containerColor,
                        disabledBackgroundColor = dkColors.objects.buttonSecondary.copy(alpha = 0.6f),
                    ),
                    contentPadding = paddingValues,
                    interactionSource = interactionSource,
                ) {
                    if (state == ButtonState.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = dkColors.text.buttonSecondary,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        val buttonText = if (isTitleUppercase) text.uppercase() else text
                        val textColor = when (state) {
                            ButtonState.Disabled -> dkColors.text.buttonDisabled
                            else -> dkColors.text.buttonSecondary
                        }
                        Text(
                            text = buttonText,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = customTextStyle,
                        )
                    }
                }
            }

            // Ghost draws a 1 dp border in the border colour over OutlinedButton's own default
            // colours. It neither takes the shared interaction source nor has a pressed colour.
            ButtonType.Ghost -> {
                OutlinedButton(
                    onClick = if (state == ButtonState.Active) onClick else ({}),
                    modifier = buttonModifier,
                    enabled = isEnabled,
                    shape = buttonShape,
                    border = BorderStroke(1.dp, dkColors.objects.border),
                    contentPadding = paddingValues,
                ) {
                    // The spinner and the label use the secondary text colour, as in Secondary,
                    // and the label switches to the disabled colour only for Disabled.
                    if (state == ButtonState.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = dkColors.text.buttonSecondary,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        val buttonText = if (isTitleUppercase) text.uppercase() else text
                        val textColor = when (state) {
                            ButtonState.Disabled -> dkColors.text.buttonDisabled
                            else -> dkColors.text.buttonSecondary
                        }
                        Text(
                            text = buttonText,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = customTextStyle,
                        )
                    }
                }
            }

            // Pill decides clicks by asyncButtonState, not by state: onClick reaches the caller
            // only while it is Default, so Loading and Success ignore taps even when state is
            // Active. enabled still follows state, so Disabled turns the button off whatever the
            // async state. ButtonState.Loading shows no spinner here.
            ButtonType.Pill -> {
                // minimumInteractiveComponentSize replaces wrapContentWidth, so the Material
                // minimum touch-target size is applied around the button. Only the background is
                // overridden, so its disabled background comes from ButtonDefaults.
                Button(
                    onClick = if (asyncButtonState == AsyncButtonState.Default) onClick else ({}),
                    modifier = modifier
                        .minimumInteractiveComponentSize()
                        .height(height)
                        .semantics { testTagsAsResourceId = true }
                        .testTag(testTagFeature),
                    enabled = isEnabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = dkColors.objects.inlinePromoButton,
                    ),
                    contentPadding = paddingValues,
                ) {
                    // The label goes through AsyncButtonContent, which can hide it and draw a
                    // spinner or a check mark over the space it still occupies.
                    AsyncButtonContent(state = asyncButtonState) {
                        val buttonText = if (isTitleUppercase) text.uppercase() else text
                        val textColor = when (state) {
                            ButtonState.Disabled -> dkColors.text.buttonDisabled
                            else -> dkColors.text.inlinePromoButton
                        }
                        Text(
                            text = buttonText,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = customTextStyle,
                        )
                    }
                }
            }

            // Link has no Loading branch. It runs onClick only when the state is Active.
            ButtonType.Link -> {
                // TextButton gets no shape and no colours, so it keeps TextButton's own defaults
                // for both. Only its label colour is set here.
                TextButton(
                    onClick = if (state == ButtonState.Active) onClick else ({}),
                    modifier = buttonModifier,
                    enabled = isEnabled,
                    contentPadding = paddingValues,
                ) {
                    val buttonText = if (isTitleUppercase) text.uppercase() else text
                    val textColor = when (state) {
                        ButtonState.Disabled -> dkColors.text.buttonDisabled
                        else -> dkColors.text.buttonSecondary
                    }
                    // merge overlays the underline onto the chosen style and keeps the style's
                    // other values, such as size and weight.
                    Text(
                        text = buttonText,
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = customTextStyle.merge(TextStyle(textDecoration = TextDecoration.Underline)),
                    )
                }
            }

            // Custom is the only type coloured by the custom arguments. The border is drawn by a
            // modifier using the same buttonShape, so its corners follow the background, including
            // the round ends of the Pill shape.
            ButtonType.Custom -> {
                Button(
                    onClick = if (state == ButtonState.Active) onClick else ({}),
                    modifier = modifier
                        .wrapContentWidth()
                        .height(height)
                        .border(BorderStroke(1.dp, customBorderColor), buttonShape)
                        .semantics { testTagsAsResourceId = true }
                        .testTag(testTagFeature),
                    enabled = isEnabled,
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isPressed && state != ButtonState.Loading) {
                            // Chosen only while pressed and not Loading. With the default argument
                            // it equals customButtonColor, so pressing shows no change.
                            customPressedColor
                        } else {
                            customButtonColor
                        },
                    ),
                    contentPadding = paddingValues,
                    interactionSource = interactionSource,
                ) {
                    if (state == ButtonState.Loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = customTextColor,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The label uses customTextColor in every state, Disabled included. Only
                        // the disabled background comes from ButtonDefaults, because no disabled
                        // colour is overridden.
                        val buttonText = if (isTitleUppercase) text.uppercase() else text
                        Text(
                            text = buttonText,
                            color = customTextColor,
                            textAlign = TextAlign.Center,
                            style = customTextStyle,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks the label and an async indicator in one centred Box so that both share the same space.
 * The label is always composed and only its alpha changes, so the Box is at least the label's size
 * in every state. The 16 dp spinner or the check icon is then centred over the invisible label,
 * and Default shows the label alone.
 */
@Composable
fun AsyncButtonContent(
    state: AsyncButtonState = AsyncButtonState.Default,
    content: @Composable () -> Unit,
) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        val isDefaultContentVisible = state == AsyncButtonState.Default
        // Content keeps its size while hidden so the button does not resize
        Box(modifier = Modifier.alpha(if (isDefaultContentVisible) 1f else 0f)) {
            content()
        }
        // Only Loading and Success add an overlay. Any other non-Default state leaves the area
        // blank, because alpha already hides the label.
        when (state) {
            AsyncButtonState.Default -> Unit
            AsyncButtonState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = dkColors.text.inlinePromoButton,
                    strokeWidth = 2.dp,
                )
            }

            AsyncButtonState.Success -> {
                val successColor = dkColors.text.inlinePromoButton
                // The check mark is tinted in the Pill label colour. Its contentDescription,
                // Success, is what accessibility services announce.
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Success",
                    colorFilter = ColorFilter.tint(successColor),
                )
            }

            else -> Unit
        }
    }
}

/**
 * The two Preview annotations render the same showcase twice, once in the default UI mode and once
 * in night mode.
 */
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
internal fun ButtonsShowcase() {
    GamingTheme {
        spacingDimensions.run {
            Column(
                modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(all = medium),
            ) {
                // entries lists types in declaration order. A type declared after Link in
                // ButtonType gets no size grid here, so reordering the enum changes which types
                // appear. map is used only for its side effect of emitting composables.
                ButtonType.entries.map { type ->
                    val isStandardType = type.ordinal <= ButtonType.Link.ordinal
                    if (isStandardType) {
                        // for standard buttons show whole feature spectrum
                        Text(
                            type.name,
                            color = dkColors.text.secondary,
                        )

                        // Each standard type gets a two-column grid. The left column shows Medium
                        // then Large, the right column shows Small then ExtraLarge, and each row
                        // pairs an Active button with a Disabled one.
                        Row(horizontalArrangement = Arrangement.spacedBy(medium)) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(medium),
                            ) {
                                listOf(ButtonSize.Medium, ButtonSize.Large).map { buttonSize ->
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    ) {
                                        DkButton(
                                            text = "Button",
                                            state = ButtonState.Active,
                                            type = type,
                                            size = buttonSize,
                                            onClick = {},
                                        )
                                        DkButton(
                                            text = "Button",
                                            state = ButtonState.Disabled,
                                            type = type,
                                            size = buttonSize,
                                            onClick = {},
                                        )
                                    }
                                }
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(medium),
                            ) {
                                listOf(ButtonSize.Small, ButtonSize.ExtraLarge).map { buttonSize ->
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    ) {
                                        DkButton(
                                            text = "Button",
                                            size = buttonSize,
                                            state = ButtonState.Active,
                                            type = type,
                                            onClick = {},
                                        )
                                        DkButton(
                                            text = "Button",
                                            size = buttonSize,
                                            state = ButtonState.Disabled,
                                            type = type,
                                            onClick = {},
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Async Button States Showcase
                Text(
                    "AsyncButtonState",
                    style = sairaTypography.bodyText,
                    color = dkColors.text.secondary,
                )

                Spacer(modifier = Modifier.height(medium))
                Text(
                    "Type.Primary",
                    color = dkColors.text.secondary,
                )

                // Primary buttons that differ only in asyncButtonState, each with state Active and
                // size Large.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DkButton(
                        text = "Success",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Primary,
                        asyncButtonState = AsyncButtonState.Success,
                        onClick = { /* No-op for showcase */ },
                    )

                    DkButton(
                        text = "Loading",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Primary,
                        asyncButtonState = AsyncButtonState.Loading,
                        onClick = { /* No-op for showcase */ },
                    )

                    DkButton(
                        text = "Default",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Primary,
                        asyncButtonState = AsyncButtonState.Default,
                        onClick = { /* No-op for showcase */ },
                    )
                }

                // Ghost buttons that differ only in asyncButtonState, with the same state and size
                // as the Primary row above.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DkButton(
                        text = "Success",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Ghost,
                        asyncButtonState = AsyncButtonState.Success,
                        onClick = { /* No-op for showcase */ },
                    )

                    DkButton(
                        text = "Loading",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Ghost,
                        asyncButtonState = AsyncButtonState.Loading,
                        onClick = { /* No-op for showcase */ },
                    )

                    DkButton(
                        text = "Default",
                        state = ButtonState.Active,
                        size = ButtonSize.Large,
                        type = ButtonType.Ghost,
                        asyncButtonState = AsyncButtonState.Default,
                        onClick = { /* No-op for showcase */ },
                    )
                }

                // Promo Option
                Spacer(modifier = Modifier.height(medium))
                Text("Promo", style = sairaTypography.bodyText, color = dkColors.text.secondary)
                Spacer(modifier = Modifier.height(medium))

                // The promo row shows a Secondary button with the Pill shape, the Pill type in
                // async Loading, and a Custom button drawn from the secondary palette.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DkButton(
                        text = "Promo",
                        state = ButtonState.Active,
                        size = ButtonSize.Medium,
                        type = ButtonType.Secondary,
                        shape = ButtonShape.Pill,
                        onClick = { /* No-op for showcase */ },
                    )

                    // Size and shape are left at their defaults, Large and Rounded, so this
                    // renders as a 46 dp button with 8 dp corners. With Loading its label is
                    // hidden by alpha under a spinner, and taps are ignored because the async
                    // state is not Default.
                    DkButton(
                        text = "Promo",
                        state = ButtonState.Active,
                        type = ButtonType.Pill,
                        asyncButtonState = AsyncButtonState.Loading,
                        onClick = { /* No-op for showcase */ },
                    )

                    // The border and the background both use objects.secondary, so the border
                    // blends into the fill. isTitleUppercase true matches the default.
                    DkButton(
                        text = "Promo",
                        type = ButtonType.Custom,
                        customButtonColor = dkColors.objects.secondary,
                        customBorderColor = dkColors.objects.secondary,
                        customTextColor = dkColors.text.secondary,
                        isTitleUppercase = true,
                        onClick = {},
                    )
                }
            }
        }
    }
}
