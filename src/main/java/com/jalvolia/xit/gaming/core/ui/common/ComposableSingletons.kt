/*
 * Holds fixed sample content for several shared UI components, each as a composable lambda stored
 * in a nested object. Each nested object exposes one lambda1 value that the caller invokes inside
 * a composition. No state is shared between them, and every callback passed in is an empty lambda,
 * so taps and dismiss requests in these samples change nothing. The only call-order rule is the
 * one the @Composable type enforces: a lambda may run only from another composable.
 */
package com.jalvolia.xit.gaming.core.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.Yellow400
import com.jalvolia.xit.gaming.core.theme.Yellow700

/**
 * Has no members of its own. It only groups the per-component holders, so each sample is reached
 * through a qualified path such as ButtonsKt.lambda1.
 */
object ComposableSingletonsPreviews {

    object ModalKt {
        /**
         * Stored as a val, so the lambda is created once when ModalKt is initialised, and the same
         * instance is reused on every invocation. The description repeats one sentence four times
         * to produce long body text, and all three button slots are filled so that every action
         * appears at once.
         */
        internal val lambda1: @Composable () -> Unit = {
            Modal(
                title = "Something Went Wrong",
                description = "Long description what went wrong. Long description what went wrong. Long description what went wrong. Long description what went wrong.",
                primaryButtonText = "Try Again",
                onPrimaryClick = {},
                secondaryButtonText = "Discard",
                onSecondaryClick = {},
                tertiaryButtonText = "Tertiary Action",
                onTertiaryClick = {},
                onDismissRequest = {}
            )
        }
    }

    object TooltipWithArrowKt {
        /**
         * The body is empty, so invoking this lambda emits nothing into the composition.
         */
        internal val lambda1: @Composable () -> Unit = {}
    }

    object ButtonsKt {
        /**
         * Lays out one button per combination of type, state and size, in a single column, so the
         * variants can be compared side by side.
         */
        internal val lambda1: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(dkColors.background)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // The Active and Loading pairs within each type differ only in state, so any
                // visual difference between them comes from how DkButton treats ButtonState.
                DkButton(
                    text = "Primary Large",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Primary,
                    size = ButtonSize.Large,
                )
                DkButton(
                    text = "Primary Large",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Primary,
                    size = ButtonSize.Large,
                )
                DkButton(
                    text = "Primary Medium",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Primary,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Primary Medium",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Primary,
                    size = ButtonSize.Medium,
                )
                // No size argument is passed, so this button uses whatever default size DkButton
                // declares, whatever its label says. The same applies to every call below that
                // omits size.
                DkButton(
                    text = "Primary Disabled",
                    onClick = {},
                    state = ButtonState.Disabled,
                    type = ButtonType.Primary,
                )
                // The Secondary, Link and Ghost groups repeat the Primary pattern. Link has no
                // Loading sample, so that state is never shown for that type.
                DkButton(
                    text = "Secondary Large",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Secondary,
                )
                DkButton(
                    text = "Secondary Large",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Secondary,
                )
                DkButton(
                    text = "Secondary Medium",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Secondary,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Secondary Medium",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Secondary,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Secondary Disabled",
                    onClick = {},
                    state = ButtonState.Disabled,
                    type = ButtonType.Secondary,
                )
                DkButton(
                    text = "Link Large",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Link,
                )
                DkButton(
                    text = "Link Medium",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Link,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Link Disabled",
                    onClick = {},
                    state = ButtonState.Disabled,
                    type = ButtonType.Link,
                )
                DkButton(
                    text = "Ghost Large",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Ghost,
                )
                DkButton(
                    text = "Ghost Large",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Ghost,
                )
                DkButton(
                    text = "Ghost Medium",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Ghost,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Ghost Medium",
                    onClick = {},
                    state = ButtonState.Loading,
                    type = ButtonType.Ghost,
                    size = ButtonSize.Medium,
                )
                DkButton(
                    text = "Ghost Disabled",
                    onClick = {},
                    state = ButtonState.Disabled,
                    type = ButtonType.Ghost,
                )
                // The three Pill Small buttons share the same state, type and size. They differ
                // only in asyncButtonState, which is omitted in the first and set to Loading and
                // Success in the next two.
                DkButton(
                    text = "Pill Small",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Pill,
                    size = ButtonSize.Small,
                )
                DkButton(
                    text = "Pill Small",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Pill,
                    size = ButtonSize.Small,
                    asyncButtonState = AsyncButtonState.Loading,
                )
                DkButton(
                    text = "Pill Small",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Pill,
                    size = ButtonSize.Small,
                    asyncButtonState = AsyncButtonState.Success,
                )
                // The shape argument appears only in the last three calls. Every other button
                // takes DkButton's default shape.
                DkButton(
                    text = "Primary Large Pill",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Primary,
                    size = ButtonSize.Large,
                    shape = ButtonShape.Pill,
                )
                DkButton(
                    text = "Primary Medium Pill",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Primary,
                    size = ButtonSize.Medium,
                    shape = ButtonShape.Pill,
                )
                // ButtonType.Custom is the only case here that passes customButtonColor and
                // customTextColor, using theme colours Yellow400 and Yellow700 for the fill and
                // the label.
                DkButton(
                    text = "Custom Large Pill",
                    onClick = {},
                    state = ButtonState.Active,
                    type = ButtonType.Custom,
                    size = ButtonSize.Large,
                    shape = ButtonShape.Pill,
                    customButtonColor = Yellow400,
                    customTextColor = Yellow700,
                )
            }
        }
    }

    object BasicDialogKt {
        /**
         * Supplies every text and callback parameter by name. The confirm, cancel and dismiss
         * handlers are all empty, so the dialog stays shown no matter which one fires.
         */
        internal val lambda1: @Composable () -> Unit = {
            BasicDialog(title = "Remove Something",
                description = "Are you sure you want to remove something from your favorites?",
                confirmButtonText = "Remove Favorite",
                onConfirmClick = {},
                cancelButtonText = "Cancel",
                onCancelClick = {},
                onDismissRequest = {}
            )
        }
    }
}
