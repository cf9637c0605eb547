package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1

/**
 * Composable lambda singletons that show [AccountPageAuthenticationButton] with sample content.
 */
internal object ComposableSingletonsAccountPageAuthenticationButton {

    /**
     * Shows a log out [AccountPageAuthenticationButton] with an empty click action,
     * themed colors and a bordered outline.
     */
    val lambda1: @Composable () -> Unit

    init {
        // Built once, but the string and the dkColors values are read each time the lambda runs,
        // not when the object is created. The border is sizing_dimen_1 wide.
        lambda1 = {
            AccountPageAuthenticationButton(
                onClick = { },
                buttonText = stringResource(id = com.jalvolia.accountplatform.ui.R.string.log_out),
                buttonContainerColor = dkColors.objects.apMediumButton,
                buttonContentColor = dkColors.text.default,
                buttonBorder = BorderStroke(sizing_dimen_1, dkColors.objects.apBorderStroke)

            )
        }
    }

}
