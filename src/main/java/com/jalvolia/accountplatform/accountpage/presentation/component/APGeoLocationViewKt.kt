/*
 * Shows a geolocation banner on the account page while the location check is loading or has
 * failed, and collapses it once the status is SUCCESS. APGeolocationView wraps the banner in a
 * vertical expand/shrink animation and renders nothing inside it for a null geolocation.
 * APGeoLocationErrorView picks the leading icon or spinner, the message text and the retry styling
 * from geoStatus. Tapping "recheck" in the ERROR state first asks AccountPageSdk.aPGeoManager for
 * a new geolocation, then sends GeoLocationReCheck through onEvent.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.GeoStatus
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.border_dimen_1
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_15
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_2
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_5
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.ui.R

/**
 * Passes a null geolocation, so the visibility condition holds (null is not SUCCESS) but the let
 * block emits nothing and the preview area stays empty.
 */
@Composable
private fun APGeoLocationErrorPreview() {
    AccountPageTheme {
        APGeolocationView(geolocation = null, onEvent = {})
    }
}

/**
 * Draws a rounded, bordered card whose contents depend only on geolocation.geoStatus, and forwards
 * user taps to onEvent.
 */
@Composable
internal fun APGeoLocationErrorView(
    geolocation: APGeolocation,
    onEvent: (AccountPageEvent) -> Unit
) {
    // Only clickable while the geolocation check has failed
    fun textModifier(): Modifier =
        if (geolocation.geoStatus == GeoStatus.ERROR) {
            // The geo manager call runs before the event is sent, so any handler of
            // GeoLocationReCheck runs after requestGeolocation has returned.
            Modifier.clickable {
                AccountPageSdk.aPGeoManager.requestGeolocation()
                onEvent(AccountPageEvent.GeoLocationReCheck)
            }
        } else {
            // Any status other than ERROR gets a plain Modifier, so tapping recheck while loading
            // does nothing.
            Modifier
        }

    Box(
        modifier =
        Modifier
            .clip(RoundedCornerShape(corner_shape_dimen_16))
            .background(color = dkColors.objects.apLocationError)
            .border(
                border_dimen_1,
                color = dkColors.text.apRetryText,
                shape = RoundedCornerShape(corner_shape_dimen_16)
            ),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(padding_dimen_5),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ERROR shows a tinted location icon and LOADING shows a spinner. Any other
                // status, such as SUCCESS while the exit animation runs, shows no leading element.
                when (geolocation.geoStatus) {
                    GeoStatus.ERROR -> {
                        Image(
                            painterResource(R.drawable.location_img),
                            contentDescription = stringResource(R.string.location),
                            Modifier
                                .padding(padding_dimen_5)
                                .width(sizing_dimen_24)
                                .height(sizing_dimen_24),
                            colorFilter = ColorFilter.tint(dkColors.objects.iconAccountPage)
                        )
                    }

                    GeoStatus.LOADING -> {
                        // The spinner is boxed with the same padding and 24 sizing as the error
                        // icon, so the row keeps the same footprint when switching between ERROR
                        // and LOADING.
                        Box(
                            modifier = Modifier
                                .padding(padding_dimen_5)
                                .width(sizing_dimen_24)
                                .height(sizing_dimen_24)
                        ) {
                            CircularProgressIndicator(
                                color = dkColors.text.default,
                                strokeWidth = padding_dimen_2
                            )
                        }
                    }

                    else -> {

                    }
                }
                Column(
                    modifier = Modifier.padding(padding_dimen_15),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // ERROR shows the error message and every other status shows the loading
                        // message. weight(1f) lets the message take the leftover width, so the
                        // recheck label sits at the end of the row.
                        Text(
                            if (geolocation.geoStatus == GeoStatus.ERROR) {
                                stringResource(R.string.geo_location_error)
                            } else {
                                stringResource(R.string.geo_location_error_loading)
                            },
                            Modifier.weight(1f),
                            color = dkColors.text.default,
                            style = interTypography.body2
                        )
                        Text(
                            stringResource(R.string.recheck),
                            textModifier(),
                            color =
                            if (geolocation.geoStatus == GeoStatus.ERROR) {
                                dkColors.text.apRetryText
                            } else {
                                // Outside ERROR, the retry colour is drawn at 30% alpha so it
                                // looks disabled, which matches textModifier returning no click
                                // handler in those states.
                                dkColors.text.apRetryText.copy(alpha = 0.3f)
                            },
                            style = interTypography.body2
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun APGeolocationView(
    geolocation: APGeolocation?,
    onEvent: (AccountPageEvent) -> Unit
) {

    // The banner is visible for every status except SUCCESS, including a null geolocation. It
    // expands from height 0 on enter and shrinks back to 0 on exit.
    AnimatedVisibility(
        geolocation?.geoStatus != GeoStatus.SUCCESS,
        enter = expandVertically(initialHeight = { 0 }),
        exit = shrinkVertically(targetHeight = { 0 }),
    ) {
        // A null geolocation yields no content, so the visible container has nothing to show.
        geolocation?.let {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                APGeoLocationErrorView(geolocation = it, onEvent = onEvent)

                // The spacer sits inside the animated block, so the gap below the banner appears
                // and disappears together with it.
                SectionSpacerComponent()
            }
        }
    }
}
