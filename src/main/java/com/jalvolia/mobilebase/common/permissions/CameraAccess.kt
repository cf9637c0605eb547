/*
 * Shows a full-screen Compose prompt asking the user to turn on camera access in this app's system
 * settings, and leaves it by popping the back stack once DkPermissionsManager reports the camera
 * as enabled. The Open Settings button launches the app-details settings page through an
 * activity-result launcher. When the user comes back, the result callback asks
 * DkPermissionsManager to re-check, which updates cameraEnabledState and drives the LaunchedEffect
 * that closes the screen. System back presses do nothing while the prompt is shown. A footer
 * sentence carries a tappable Customer Support phrase that opens the contact-us URL in the app's
 * web view screen.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_10
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.app.theme.text_size_16
import com.jalvolia.app.theme.text_size_20
import com.jalvolia.app.theme.text_size_24
import com.jalvolia.app.theme.text_size_28
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder.GeoErrorBuilder
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.appendLink
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.onLinkClick
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.trackers.MbTrackingViewModel

@Composable
fun CameraAccess(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    mbTrackingViewModel: MbTrackingViewModel = hiltViewModel()
) {
    // The cast requires the composition's context to be a ComponentActivity itself; any other
    // context, such as a ContextWrapper, makes it throw ClassCastException. The activity is then
    // used for DkPermissionsManager, string lookups and the package name.
    val context = LocalContext.current as ComponentActivity
    val scrollState = rememberScrollState()

    // The result code and returned data are ignored. Any return from settings, including a plain
    // back press, triggers a fresh permission check, because the user may or may not have changed
    // the toggle.
    val cameraSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { _ ->
        DkPermissionsManager.onCameraPermissionResult(context)
    }

    // A nullable Boolean where null means no result is known yet. Collection runs only while the
    // lifecycle is at least STARTED, so a change made while settings was in front is picked up
    // once this activity resumes.
    val cameraPermissionEnabledState by DkPermissionsManager.cameraEnabledState.collectAsStateWithLifecycle()


    // Keyed on the state value, the effect restarts only when the value changes. For example, null
    // then false keeps the screen, and false then true pops it once. Both false and null leave the
    // screen in place.
    LaunchedEffect(cameraPermissionEnabledState) {
        cameraPermissionEnabledState?.let {
            when (it) {
                true -> {
                    navigationViewModel.popBackStack()
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    // An always-enabled handler with an empty body consumes the system back gesture, so the user
    // cannot dismiss the prompt that way.
    BackHandler(enabled = true) {
        //do nothing
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dkColors.background)
    ) {
        // Start, top and end padding are set here but bottom is not. The footer column below adds
        // its own vertical padding instead.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = spacingDimensions.large,
                    top = spacingDimensions.large,
                    end = spacingDimensions.large
                )
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .background(dkColors.background),
        ) {

            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = context.getString(R.string.camera_access_title),
                style = interTypography.body3.copy(
                    fontSize = text_size_20,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Left,
                    lineHeight = text_size_28
                ),
            )

            Spacer(modifier = Modifier.height(sizing_dimen_16))

            Text(
                text = context.getString(R.string.camera_access_description),
                style = interTypography.body3.copy(
                    fontSize = text_size_16,
                    fontWeight = FontWeight.Normal,
                    lineHeight = text_size_24
                ),
            )

            Spacer(modifier = Modifier.height(sizing_dimen_16))

            Text(
                text = context.getString(R.string.camera_access_permit),
                style = interTypography.body3.copy(
                    fontSize = text_size_16,
                    fontWeight = FontWeight.Normal,
                    lineHeight = text_size_24
                ),
            )

            Spacer(modifier = Modifier.height(sizing_dimen_16))

            // Each instruction bolds a fixed character range of its text
            val openSettings = context.getString(R.string.open_settings)
            InstructionItem(
                buildAnnotatedString {
                    append(openSettings)
                    // Indices are zero-based with an exclusive end, so 4 to 17 bolds characters 4
                    // through 16, thirteen in all. The offsets are tied to the exact text of the
                    // open_settings resource, so editing or translating that string shifts which
                    // characters turn bold.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 4, 17)
                },
                R.drawable.gear,
                text_size_16
            )

            Spacer(modifier = Modifier.height(sizing_dimen_8))

            val tapPermissions = context.getString(R.string.tap_permissions)
            InstructionItem(
                buildAnnotatedString {
                    append(tapPermissions)
                    // Bolds characters 17 through 27, eleven in all, of the tap_permissions text.
                    // As above, the range only lines up with that resource's current wording.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 17, 28)
                },
                R.drawable.key,
                text_size_16
            )

            Spacer(modifier = Modifier.height(sizing_dimen_8))

            val tapCamera = context.getString(R.string.tap_camera)
            InstructionItem(
                buildAnnotatedString {
                    append(tapCamera)
                    // Bolds characters 4 through 9, six in all, of the tap_camera text.
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), 4, 10)
                },
                R.drawable.toggleright,
                text_size_16
            )

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier.padding(vertical = sizing_dimen_16),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = context.getString(R.string.camera_access_helper),
                    style = interTypography.body3.copy(
                        color = dkColors.text.label,
                        fontSize = text_size_10,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = text_size_14
                    ),
                )

                Spacer(modifier = Modifier.height(sizing_dimen_8))

                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package" URI for this app's own
                // package opens its system settings page. The permission toggle lives there rather
                // than in a runtime permission dialog.
                DkButton(
                    title = "Open Settings",
                    clickAction = {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        cameraSettingsLauncher.launch(
                            intent
                        )
                        mbTrackingViewModel.trackPermissionEvent(
                            mapOf(
                                "Action" to "cameraSettingsLauncher",
                                "message" to "launching",
                                "currentStatus" to (cameraPermissionEnabledState ?: "Unknown"),
                            )
                        )
                    },
                )

                Spacer(modifier = Modifier.height(sizing_dimen_16))

                RecheckCameraHelperText()

                Spacer(modifier = Modifier.height(sizing_dimen_16))
            }
        }
    }

}


/**
 * Renders a centred sentence whose Customer Support phrase acts as a link. Tapping it navigates
 * within the app to a web view of the contact-us URL instead of leaving for an external browser.
 */
@Composable
fun RecheckCameraHelperText(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    appConfigManager: AppConfigViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The URL is built from the application name that the config view model supplies. It is
    // recomputed on every recomposition of this composable.
    val contactUsLink = GeoErrorBuilder.getContactUsLink(getApplicationName(appConfigManager), context)

    val customerSupport = "contact Customer Support"

    Column {
        val annotatedString = buildAnnotatedString {
            append("If you're still having trouble, ")
            withStyle(
                SpanStyle(
                    color = dkColors.text.default,
                    fontSize = text_size_10,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // The "clickable" annotation marks which characters belong to the link phrase; the
                // click handler looks it up by offset. pop closes the annotation opened here, so
                // only the text appended in between carries the tag. The surrounding withStyle
                // also applies the underline and default text colour to that phrase only.
                pushStringAnnotation(tag = "clickable", annotation = "customerSupport")
                appendLink(customerSupport, contactUsLink)
                pop()
            }
        }

        // onClick receives the character offset of the tap. Querying with start and end both equal
        // to that offset returns only annotations covering that one character. A tap on the plain
        // lead-in text therefore finds nothing and does nothing.
        ClickableText(
            text = annotatedString,
            style = interTypography.body3.copy(
                color = dkColors.text.label,
                fontSize = text_size_10,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = text_size_14
            ),
            onClick = { offset ->
                annotatedString.getStringAnnotations(tag = "clickable", start = offset, end = offset)
                    .forEach { annotation ->
                        if (annotation.item == "customerSupport") {
                            // The link handed to this lambda only gates the call: a blank value
                            // returns early. Otherwise navigation always opens contactUsLink from
                            // above, not the lambda's value.
                            annotatedString.onLinkClick(offset) { link ->
                                if (link.isBlank()) return@onLinkClick
                                // withUrl builds the web view destination from the contact URL,
                                // keeping the user inside the app's own navigation graph.
                                navigationViewModel.navigate(MobileBaseScreen.WebView.withUrl(contactUsLink))
                            }
                        }
                    }
            }
        )
    }

}
