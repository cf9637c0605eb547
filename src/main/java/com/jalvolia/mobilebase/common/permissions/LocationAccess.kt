/*
 * Shows a full-screen location-access screen that explains how to turn location on and how to
 * grant the app's location permission, then offers ways out. The back press is swallowed, so the
 * screen is left only through its actions. The Open Settings button opens the app's system
 * settings page through an activity-result launcher. On return, that launcher hands the outcome to
 * DkPermissionsManager, whose location state this screen also reads for tracking.
 * RecheckLocationHelperText adds a sentence with two tappable phrases: one asks GeoErrorViewModel
 * for a new geolocation check, and the other opens the customer-support link in a WebView screen.
 */
package com.jalvolia.mobilebase.common.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_10
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.app.theme.text_size_18
import com.jalvolia.app.theme.text_size_20
import com.jalvolia.app.theme.text_size_28
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder.GeoErrorBuilder
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.appendLink
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.onLinkClick
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.coldboot.ReportColdBootEnded
import com.jalvolia.mobilebase.observability.trackers.MbTrackingViewModel
import com.jalvolia.mobilebase.common.R

@Preview(showBackground = true)
@Composable
fun InstructionItemPreview() {
    MaterialTheme {
    }
}

/**
 * The screen is stateless apart from the scroll position and the permission state collected from
 * DkPermissionsManager. Every decision about whether to leave the screen happens outside this
 * composable.
 */
@Composable
fun LocationAccess(
    mbTrackingViewModel: MbTrackingViewModel = hiltViewModel()
) {
    // The cast throws ClassCastException if the composition is not hosted in a ComponentActivity,
    // so this screen must only be shown from one.
    val context = LocalContext.current as ComponentActivity
    val scrollState = rememberScrollState()
    // This state is read only for the tracking payload in the button's click handler. That handler
    // sees the value from the most recent recomposition.
    val locationPermissionEnabledState by
        DkPermissionsManager.locationEnabledState.collectAsState()


    // The activity result itself is ignored. Any return from the settings page, whether or not the
    // user changed anything, triggers onLocationPermissionResult(context, true), so
    // DkPermissionsManager must do its own re-check.
    val locationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                DkPermissionsManager.onLocationPermissionResult(context, true)

        }


    // Enabling the handler with an empty body consumes the system back press, so the user cannot
    // back out of this screen.
    BackHandler(true) {
        // NOOP
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dkColors.background)
    ) {
        // The Column both fills the Box and scrolls vertically, so long translated text or small
        // screens stay reachable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .background(dkColors.background)
                .padding(
                    start = spacingDimensions.large,
                    top = spacingDimensions.large,
                    end = spacingDimensions.large
                )
        ) {

            Spacer(Modifier.weight(1f))
            Text(
                text = context.getString(R.string.location_access_title),
                style = interTypography.body3.copy(
                    fontSize = text_size_20,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Left,
                    lineHeight = text_size_28
                )
            )

            Spacer(modifier = Modifier.height(sizing_dimen_16))

            Text(
                text = context.getString(R.string.location_access_description),
                style = interTypography.body3.copy(
                    fontSize = text_size_12,
                    fontWeight = FontWeight.Normal,
                    lineHeight = text_size_20
                )
            )


            Spacer(modifier = Modifier.height(sizing_dimen_16))


            // Each InstructionItem pairs an annotated line of text with a drawable icon. The order
            // of these calls is the order the steps are shown.
            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.swipe_down))
                },
                R.drawable.arrowdown

            )

            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.turn_on_location))
                    // The addStyle offsets are character indices into the resource text, start
                    // inclusive and end exclusive. Here characters 7 through 15 are bolded, so the
                    // offsets must be kept in step with the wording of every translation of this
                    // string.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 7, 16)
                },
                R.drawable.mappinfill
            )



            Spacer(modifier = Modifier.height(sizing_dimen_8))

            Text(
                text = context.getString(R.string.update_app_settings),
                style = interTypography.body2.copy(
                    color = dkColors.text.label,
                    fontSize = text_size_12,
                    textAlign = TextAlign.Center,
                    lineHeight = text_size_18
                )
            )
            Spacer(modifier = Modifier.height(sizing_dimen_16))

            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.open_settings))
                    // Bolds characters 4 through 16 of the open_settings text. As above, the range
                    // is tied to the exact wording of the resource.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 4, 17)
                },
                R.drawable.gear

            )
            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.tap_permissions))
                    // Bolds characters 17 through 27 of the tap_permissions text.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 17, 28)
                },
                R.drawable.key

            )
            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.tap_location))
                    // Bolds characters 4 through 11 of the tap_location text.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 4, 12)
                },
                R.drawable.navigation

            )
            InstructionItem(
                buildAnnotatedString {
                    append(context.getString(R.string.tap_allow))
                    // Two separate spans are bolded in the same string: characters 3 through 34
                    // and 46 through 62. The text between them stays normal weight.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 3, 35)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 46, 63)
                },
                R.drawable.toggleright

            )

            Spacer(Modifier.weight(1f))

            Column(modifier = Modifier.padding(vertical = sizing_dimen_16), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                Text(
                    text = context.getString(R.string.location_access_helper),
                    style = interTypography.body3.copy(
                        color = dkColors.text.label,
                        fontSize = text_size_10,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = text_size_14
                    )
                )

                Spacer(modifier = Modifier.height(sizing_dimen_8))


                // The click builds an app-details settings intent scoped to this app's package. It
                // launches the intent through locationSettingsLauncher, so the return path above
                // runs. Only then does it record a tracking event, with "Unknown" standing in when
                // the collected permission state is null.
                DkButton(
                    title = "Open Settings",
                    clickAction =
                        {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The "package" scheme with the package name is what points the
                                // settings screen at this app rather than the general settings
                                // list.
                                data = Uri.fromParts("package", context.packageName, null)
                            }

                            // Launch the intent using the ActivityResultLauncher

                            locationSettingsLauncher.launch(intent)
                            mbTrackingViewModel.trackPermissionEvent(

                                mapOf(
                                    "Action" to "locationSettingsLauncher",
                                    "message" to "launching",
                                    "currentStatus" to (locationPermissionEnabledState ?: "Unknown")
                                            )
                                        )
                        },

                    )

                Spacer(modifier = Modifier.height(sizing_dimen_8))


                RecheckLocationHelperText(

                )
                Spacer(modifier = Modifier.height(sizing_dimen_16))


                // Called with the label LocationPrimer as part of this screen's composition, tying
                // the cold-boot report to this screen being shown.
                ReportColdBootEnded("LocationPrimer")
            }

        }

    }

}

/**
 * Builds the sentence with two tappable phrases and routes taps by the annotation found at the
 * tapped character. All four view models default to Hilt-provided instances, so a caller can pass
 * its own.
 */
@Composable
fun RecheckLocationHelperText(

    geoLocationCheckViewModel: GeoManagerViewModel = hiltViewModel(),
    geoErrorViewModel: GeoErrorViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    appConfigManager: AppConfigViewModel = hiltViewModel(),

    ) {
    val localContext = LocalContext.current
    // Both states are collected here but read only inside the click handler, where they hold their
    // values from the last recomposition.
    val currentGeoState by geoLocationCheckViewModel.locationState.collectAsState()
    val currentUIState by geoLocationCheckViewModel.uiState.collectAsState()
    val recheckLocationString = "recheck location"
    val supportString = "contact Customer Support"
    val dkAppName = getApplicationName(appConfigManager)

    val clickableTag = "clickable"
    val clickableSupport = "customerSupport"
    val clickableRecheck = "recheck"

    // The contact link is built from the app name on every recomposition. The same value is used
    // both for the link span and for the WebView navigation below.
    val contactUsLink = GeoErrorBuilder.getContactUsLink(
        dkAppName, localContext
    )

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // Both tappable phrases share the tag "clickable" and are told apart only by their
        // annotation value. The prefix is 57 characters long, so "recheck location" covers indices
        // 57 to 72, " or " covers 73 to 76, and the support phrase starts at 77.
        val annotatedString = buildAnnotatedString {
            append("If you believe you have allowed location access, you can ")

            withStyle(
                style = SpanStyle(
                    color = dkColors.text.default,

                    fontSize = text_size_10,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // Each pushStringAnnotation is closed by the matching pop() inside the withStyle
                // block. Without the pop, the annotation would extend over all text appended after
                // it.
                pushStringAnnotation(
                    tag = clickableTag,
                    annotation = clickableRecheck
                )
                append(recheckLocationString)
                pop()
            }
            append(" or ")

            withStyle(
                style = SpanStyle(
                    color = dkColors.text.default,

                    fontSize = text_size_10,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                pushStringAnnotation(
                    tag = clickableTag,
                    annotation = clickableSupport

                )
                // appendLink writes the support phrase together with contactUsLink. onLinkClick
                // later reads the link back from this span.
                appendLink(
                    supportString,
                    contactUsLink

                )
                pop()
            }
        }

        // Display the annotated string

        ClickableText(text = annotatedString, style = interTypography.body3.copy(
            color = dkColors.text.label,
            fontSize = text_size_10,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = text_size_14
        ), onClick = { offset ->
            // Determine the tapped link based on the offset
            // Check if the tapped location corresponds to any annotations
            annotatedString.getStringAnnotations(
                tag = clickableTag, start = offset, end = offset
            ).forEach { range ->
                when (range.item) {
                    // For example, a tap at offset 60 falls inside 57 to 72. The lookup returns
                    // the "recheck" annotation and this branch runs, asking GeoErrorViewModel for
                    // a fresh geolocation request labelled LocationCheckPage.
                    clickableRecheck -> {
                        geoErrorViewModel.requestGeolocation(
                            GeoLocationRequestType.Default("LocationCheckPage"),
                            true,
                            true
                        )
                        if (!currentGeoState.status) {
                            if (currentUIState == EventProgressState.Idle) {
                                // No action is taken for this state
                            }
                        }
                    }

                    // A tap in the support phrase resolves the link at the same offset. A blank
                    // link returns early. Otherwise the app navigates to the WebView screen with
                    // contactUsLink, so the resolved link value only decides whether navigation
                    // happens.
                    clickableSupport -> {
                        annotatedString.onLinkClick(

                            offset
                        ) { link ->
                            if (link.isBlank()) return@onLinkClick
                            navigationViewModel.navigate(MobileBaseScreen.WebView.withUrl(contactUsLink))

                        }
                    }
                }
            }
        })

    }

}
