/*
 * Holds ready-made composable lambdas, each stored once as a value in a nested object grouped by
 * component. Buttons renders a scrolling column of DkButton variants, PositionableSnackbarHost
 * turns SnackbarData into a Material3 Snackbar, Modal shows a filled-in dialog with three actions,
 * and BottomSheet draws an empty Box. The lambdas share no state, and none needs a particular call
 * order.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.Yellow400
import com.jalvolia.app.theme.yellow700
import com.jalvolia.app.theme.dkColors

/**
 * Each nested object is created the first time it is used, so every caller of a lambda_1 gets the
 * same lambda instance and it is never rebuilt.
 */
internal object ComposableSingletons {

    object ButtonsKt {
        /**
         * The column scrolls because its 24 stacked buttons, spaced 16dp apart, can be taller than
         * the screen. Padding comes after background in the chain, so the 8dp inset is also filled
         * with the background colour.
         */
        val lambda_1: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(dkColors.background)
                    .padding(8.dp)
            ) {
                DkButton("Primary Large", {}, state = ButtonState.Active, type = ButtonType.Primary, size = ButtonSize.Large)
                DkButton("Primary Large", {}, state = ButtonState.Loading, type = ButtonType.Primary, size = ButtonSize.Large)
                DkButton("Primary Medium", {}, state = ButtonState.Active, type = ButtonType.Primary, size = ButtonSize.Medium)
                DkButton("Primary Medium", {}, state = ButtonState.Loading, type = ButtonType.Primary, size = ButtonSize.Medium)
                // Rows that leave out size use DkButton's default size rather than choosing one.
                // Their labels therefore may not match the size that is actually drawn.
                DkButton("Primary Disabled", {}, state = ButtonState.Disabled, type = ButtonType.Primary)
                DkButton("Secondary Large", {}, state = ButtonState.Active, type = ButtonType.Secondary)
                DkButton("Secondary Large", {}, state = ButtonState.Loading, type = ButtonType.Secondary)
                DkButton("Secondary Medium", {}, state = ButtonState.Active, type = ButtonType.Secondary, size = ButtonSize.Medium)
                DkButton("Secondary Medium", {}, state = ButtonState.Loading, type = ButtonType.Secondary, size = ButtonSize.Medium)
                DkButton("Secondary Disabled", {}, state = ButtonState.Disabled, type = ButtonType.Secondary)
                DkButton("Link Large", {}, state = ButtonState.Active, type = ButtonType.Link)
                DkButton("Link Medium", {}, state = ButtonState.Active, type = ButtonType.Link, size = ButtonSize.Medium)
                DkButton("Link Disabled", {}, state = ButtonState.Disabled, type = ButtonType.Link)
                DkButton("Ghost Large", {}, state = ButtonState.Active, type = ButtonType.Ghost)
                DkButton("Ghost Large", {}, state = ButtonState.Loading, type = ButtonType.Ghost)
                DkButton("Ghost Medium", {}, state = ButtonState.Active, type = ButtonType.Ghost, size = ButtonSize.Medium)
                DkButton("Ghost Medium", {}, state = ButtonState.Loading, type = ButtonType.Ghost, size = ButtonSize.Medium)
                DkButton("Ghost Disabled", {}, state = ButtonState.Disabled, type = ButtonType.Ghost)
                // These three Pill Small rows differ only in asyncButtonState. The first row uses
                // the default, the next passes Loading and the last passes Success.
                DkButton("Pill Small", {}, state = ButtonState.Active, type = ButtonType.Pill, size = ButtonSize.Small)
                DkButton("Pill Small", {}, state = ButtonState.Active, type = ButtonType.Pill, size = ButtonSize.Small, asyncButtonState = AsyncButtonState.Loading)
                DkButton("Pill Small", {}, state = ButtonState.Active, type = ButtonType.Pill, size = ButtonSize.Small, asyncButtonState = AsyncButtonState.Success)
                DkButton("Primary Large Pill", {}, state = ButtonState.Active, type = ButtonType.Primary, size = ButtonSize.Large, shape = ButtonShape.Pill)
                DkButton("Primary Medium Pill", {}, state = ButtonState.Active, type = ButtonType.Primary, size = ButtonSize.Medium, shape = ButtonShape.Pill)
                // The Custom type gets both of its colours from the theme constants passed here,
                // not from dkColors.
                DkButton("Custom Large Pill", {}, state = ButtonState.Active, type = ButtonType.Custom, size = ButtonSize.Large, shape = ButtonShape.Pill,
                    customButtonColor = Yellow400,
                    customTextColor = yellow700)
            }
        }
    }

    object PositionableSnackbarHostKt {
        /**
         * Takes the SnackbarData a snackbar host supplies and passes it as-is to Snackbar, which
         * reads the message and any action from it.
         */
        val lambda_1: @Composable (SnackbarData) -> Unit = {
            Snackbar(it)
        }
    }

    object ModalKt {
        /**
         * Fills every Modal argument, including all three button texts. The description repeats
         * one sentence four times, so the body runs over several lines. All click and dismiss
         * handlers are empty, so pressing a button or dismissing does nothing.
         */
        val lambda_1: @Composable () -> Unit = {
            Modal(
                title = "Something Went Wrong",
                description = "Long description what went wrong. Long description what went wrong. Long description what went wrong. Long description what went wrong.",
                primaryButtonText = "Try Again",
                secondaryButtonText = "Discard",
                tertiaryButtonText = "Tertiary Action",
                onPrimaryClick = {},
                onSecondaryClick = {},
                onTertiaryClick = {},
                onDismissRequest = {})
        }
    }

    object BottomSheetKt {
        /**
         * The Box has no content and an empty Modifier, so it draws nothing visible.
         */
        val lambda_1: @Composable () -> Unit = {
            Box(Modifier)
        }
    }
}
