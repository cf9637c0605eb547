/*
 * Shows a modal dialog that says the app is restricted on the store, and offers a branded download
 * button and a contact button. The composable reads the app name from the app config view model's
 * state and uses it to pick a branded resource config, which supplies the logo and the download
 * link. The navigation view model does two jobs: it closes the dialog by navigating up, and it
 * opens both links as deep links.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.navigation.utils.UiText
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

/**
 * Both view models default to Hilt instances from the current view model store owner, and a caller
 * can pass its own.
 */
@Composable
fun PlaystoreRestrictedModal(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    appconfigViewModel: AppConfigViewModel = hiltViewModel(),
) {
    // The dialog is closed by navigating up, not by local visibility state, so it stays shown
    // until navigation removes it.
    val onDismiss: () -> Unit = { navigationViewModel.navigateUp() }
    val context = LocalContext.current
    // The name is matched case-insensitively through uppercase(): "Casino" becomes "CASINO" and
    // picks the Casino config. Any other name, an empty one included, falls through to Default.
    val appName = appconfigViewModel.stateFlow.collectAsStateWithLifecycle().value.appInfo.name
    // Pick the branded resources for the running app
    val resourceConfig = when (appName.uppercase()) {
        "SPORTSBOOK" -> AppResourceConfig.Sportsbook(context)
        "CASINO" -> AppResourceConfig.Casino(context)
        else -> AppResourceConfig.Default(context)
    }
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The border and the clip use the same 16dp rounded shape, so the column background and
        // the close row are cut to the border's corners.
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = dkColors.objects.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp))
        ) {
            // Children are spaced 8dp apart and centered vertically, with a deeper bottom padding
            // under the last button.
            Column(
                modifier = Modifier
                    .background(dkColors.background)
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 32.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            ) {
                Text(
                    text = stringResource(R.string.playStore_restricted_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = dkColors.text.default,
                    style = regularTypography.display1,
                    textAlign = TextAlign.Center,
                )

                // The content description is built from the raw app name, so "Casino" gives
                // "Casino logo".
                Image(
                    painter = painterResource(id = resourceConfig.logoId),
                    contentDescription = "$appName logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .height(52.dp),
                )

                Text(
                    text = stringResource(R.string.playStore_restricted_description),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = dkColors.text.default,
                    style = regularTypography.body2,
                    textAlign = TextAlign.Center,
                )

                // The column's 8dp spacing is added on each side of this spacer, so the gap above
                // the buttons is 8 + 16 + 8 = 32dp.
                Spacer(modifier = Modifier.height(16.dp))

                // The title keeps the app name's original case, so "Casino" gives "Install DK
                // Casino APK". The link comes from the chosen resource config.
                DkButton(
                    title = "Install DK $appName APK",
                    clickAction = {
                        navigationViewModel.navigateToDeepLink(resourceConfig.downloadLink)
                    },
                    modifier = Modifier
                        .height(46.dp),
                    type = ButtonType.Primary,
                    size = ButtonSize.Small,
                )

                // The contact link is a string resource that is resolved with the context only
                // when the button is clicked.
                DkButton(
                    title = stringResource(R.string.playStore_restricted_contact_title),
                    clickAction = {
                        navigationViewModel.navigateToDeepLink(
                            UiText.StringResource(R.string.playStore_restricted_contact_link)
                                .asString(context)
                        )
                    },
                    type = ButtonType.Secondary,
                )
            }

            // The row is declared after the column inside the Box, so it is drawn on top of it.
            // End arrangement pushes the icon to the top-right corner, inset by 16dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The null description keeps screen readers off the icon. A tap runs the same
                // onDismiss as the dialog's own dismiss request.
                Image(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onDismiss() },
                    colorFilter = ColorFilter.tint(dkColors.text.default),
                )
            }
        }
    }
}
