/*
 * Shows the screen for when there are no new notifications: a centred list with an illustration, a
 * title and detail text from NotificationState, and a button that passes clicks to the caller's
 * onClickViewPromotions. The state supplies the strings and also picks the theme that wraps the
 * content. Three private previews render it for the GoldenNugget, Sportsbook and Casino product
 * values.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.casinoTheme
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.core.theme.gNOGTheme
import com.jalvolia.marketingplatformsdk.core.theme.sportsbookTheme
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState

@Composable
fun NoNewNotificationContent(
    state: NotificationState,
    modifier: Modifier = Modifier,
    onClickViewPromotions: () -> Unit
) {
    // The branches are checked in order, so the operator test wins. A GoldenNugget operator gets
    // gNOGTheme even when its product is Casino. Other operators fall through to the product test,
    // and any product other than Casino gets sportsbookTheme.
    MPTheme(theme = when {
        state.operator == Operator.GoldenNugget -> gNOGTheme
        state.product == MPProduct.Casino -> casinoTheme
        else -> sportsbookTheme
    }) {
        // fillMaxSize takes all the space offered, and wrapContentSize then shrinks the list to
        // its items and centres it within that space, so the three items sit in the middle of the
        // screen.
        LazyColumn(
            modifier = modifier.fillMaxSize().wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Image(
                    painter = painterResource(id = R.drawable.ic_congrats_image),
                    contentDescription = stringResource(id = R.string.content_description_no_new_notification_image)
                )
            }

            item {
                // The 24dp vertical padding keeps the two texts apart from the image above and the
                // button below.
                Column(
                    modifier = Modifier
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Colour and style come from the material3 MaterialTheme, while Text itself is
                    // the material version. Only the detail text below sets centre alignment.
                    Text(
                        text = state.noNewNotificationTitle,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.displaySmall
                    )

                    Text(
                        text = state.noNewNotificationDetails,
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            item {
                // The button's background and label colours come from dkColors rather than the
                // MaterialTheme colour scheme, and the click goes straight to the caller's lambda.
                Button(
                    onClick = onClickViewPromotions,
                    shape = MaterialTheme.shapes.large,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = dkColors.objects.button,
                    ),
                ) {
                    Text(
                        text = state.viewPromotionsButton,
                        color = dkColors.text.button,
                        style = MaterialTheme.typography.headlineLarge,
                    )
                }
            }
        }
    }
}

@DkPreviewNightMode
@Composable
private fun NoNewNotification_GNOG_Preview() = MPTheme {
    NoNewNotificationContent(
        state = NotificationState.previewNotificationState(operator = Operator.JalvoLia, product = MPProduct.GoldenNugget),
        onClickViewPromotions = {}
    )
}

@DkPreviewNightMode
@Composable
private fun NoNewNotification_Sportsbook_Preview() = MPTheme {
    NoNewNotificationContent(
        state = NotificationState.previewNotificationState(operator = Operator.JalvoLia, product = MPProduct.Sportsbook),
        onClickViewPromotions = {}
    )
}

@DkPreviewNightMode
@Composable
private fun NoNewNotification_Casino_Preview() = MPTheme {
    NoNewNotificationContent(
        state = NotificationState.previewNotificationState(operator = Operator.JalvoLia, product = MPProduct.Casino),
        onClickViewPromotions = {}
    )
}
