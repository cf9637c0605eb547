/*
 * Shows a modal no-network dialog with a title, a description that includes the application name,
 * and one retry button. The caller supplies both exits: the button calls navigateBack, and a
 * dismiss request calls exitApplication. Taps outside the dialog are turned off, so they never
 * trigger that exit. The preview composable renders the dialog with a fixed name and empty
 * callbacks.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.jalvolia.app.theme.DkTypography
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.common.ui.components.DkIcon
import com.jalvolia.mobilebase.common.ui.components.IconType
import com.jalvolia.mobilebase.core.R

@Composable
fun NoNetworkDialog(
    applicationName: String,
    typography: DkTypography = regularTypography,
    exitApplication: () -> Unit,
    navigateBack: () -> Unit,
) {
    // Border and clip share one rounded shape so the outline follows the clipped corners. The
    // background is chained after the clip at the call site, so it is clipped to the same shape.
    val modifier =
        Modifier
            .border(
                1.dp,
                dkColors.objects.border,
                RoundedCornerShape(sizing_dimen_16),
            ).clip(RoundedCornerShape(sizing_dimen_16))
    // With outside clicks disabled below, a back press is left as the dismiss path, and it exits
    // the application rather than just closing the dialog.
    AlertDialog(
        onDismissRequest = exitApplication,
        confirmButton = {
            DkButton(
                title = stringResource(R.string.retry),
                clickAction = navigateBack,
            )
        },
        modifier =
            modifier.background(dkColors.background),
        icon = { DkIcon(type = IconType.NoWifi) },
        title = {
            Text(
                text =
                    stringResource(
                        R.string.no_network_connection_title,
                    ),
                color = dkColors.text.default,
                style = typography.display3,
            )
        },
        text = {
            Text(
                text =
                    stringResource(
                        R.string.no_network_connection_description,
                        applicationName,
                    ),
                modifier = Modifier.fillMaxWidth(),
                color = dkColors.text.default,
                style = typography.body3,
                textAlign = TextAlign.Center,
            )
        },
        properties = DialogProperties(dismissOnClickOutside = false),
    )
}

/**
 * Both callbacks are empty, so pressing retry or dismissing does nothing here.
 */
@Composable
fun NoNetworkScreenPreview() {
    NoNetworkDialog(
        applicationName = "Blah Blah",
        exitApplication = {},
        navigateBack = {},
    )
}
