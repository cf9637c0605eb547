/*
 * Shows a full-screen primer asking the user to turn on push notifications, but only while
 * notifications are off and the view model says the primer has not been acknowledged.
 * PushNotificationPrimerCheck reads the current notification state, creates two activity-result
 * launchers and passes them to PushNotificationPrimerScreen. On API 33 and above the screen's
 * button asks for the POST_NOTIFICATIONS runtime permission; below that it opens the app's system
 * notification settings. When either launcher returns, the check refreshes its enabled flag and
 * calls onClose. The screen reports page load, button clicks, acknowledgement and disposal to the
 * view model.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.black
import com.jalvolia.app.theme.Grey300
import com.jalvolia.app.theme.Inter
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.sizing_dimen_20
import com.jalvolia.app.theme.sizing_dimen_32
import com.jalvolia.app.theme.sizing_dimen_48
import com.jalvolia.app.theme.text_size_10
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.app.theme.text_size_16
import com.jalvolia.app.theme.text_size_24
import com.jalvolia.app.theme.line_spacing_14
import com.jalvolia.app.theme.line_spacing_16
import com.jalvolia.app.theme.line_spacing_24
import com.jalvolia.app.theme.White
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.observability.coldboot.ReportColdBootEnded

private val fontFamilyInter: FontFamily = Inter

/**
 * Decides whether the primer is needed and owns the launchers and the enabled flag, so results
 * from either system flow land here rather than in the screen. The local context must be a
 * ComponentActivity; any other context fails the cast below with a ClassCastException.
 */
@Composable
public fun PushNotificationPrimerCheck(
    imageResource: Int,
    model: PushNotificationPrimerViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val context = LocalContext.current as ComponentActivity
    // remember has no keys, so the system state is read once on first composition and then changes
    // only through the two launcher callbacks below.
    var isNotificationEnabled by remember {
        mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    // Updates `isNotificationEnabled` as needed
    val notificationSettingsLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // The settings activity returns no useful result code, so the real state is read back
            // from the system because the user may or may not have changed the toggle. onClose is
            // called whatever the outcome.
            isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            onClose()
        }

    // The callback gets true only if the permission was granted, and that value becomes the flag
    // directly. onClose is called whether or not the user allowed it.
    val notificationDialogLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isEnabled ->
            isNotificationEnabled = isEnabled
            onClose()
        }

    // Closes right away when notifications are already enabled or the primer was acknowledged
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so this runs once when the check enters composition. If nothing needs
        // asking, it calls onClose at once, even though the screen below is never shown.
        if (isNotificationEnabled || model.isPrimerAcknowledged()) {
            onClose()
        }
    }
    // This is re-checked on every recomposition. For example, with notifications off and the
    // primer not acknowledged, the screen shows. If the user grants the permission, the flag
    // becomes true, the screen leaves composition, its onDispose fires and the callback's onClose
    // runs.
    if (!isNotificationEnabled && !model.isPrimerAcknowledged()) {
        PushNotificationPrimerScreen(
            imageResource = imageResource,
            notificationSettingsLauncher = notificationSettingsLauncher,
            notificationDialogLauncher = notificationDialogLauncher,
            onClose = onClose
        )
    }
}

/**
 * Both launchers default to null, so a caller that omits them, such as the preview, gets a button
 * that records the click but starts no system flow, because of the safe calls below.
 */
@Composable
public fun PushNotificationPrimerScreen(
    imageResource: Int,
    notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null,
    notificationDialogLauncher: ActivityResultLauncher<String>? = null,
    model: PushNotificationPrimerViewModel = hiltViewModel(),
    onClose: () -> Unit,
) {
    val context = LocalContext.current as ComponentActivity

    // onPageLoad runs once when the screen enters composition, and onPrimerDispose below runs once
    // when it leaves, so the view model sees one load and one dispose for each time the screen is
    // shown.
    LaunchedEffect(key1 = Unit) { model.onPageLoad() }

    DisposableEffect(Unit) {
        onDispose {
            model.onPrimerDispose()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingDimensions.medium)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Closing with this button records the acknowledgement before onClose. The next
                // time the check is composed, isPrimerAcknowledged therefore keeps the screen from
                // showing again.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = spacingDimensions.medium)
                        .height(sizing_dimen_32)
                        .width(sizing_dimen_32),
                    onClick = {
                        model.onPrimerAcknowledged()
                        onClose()
                    },
                ) {
                    // Uses a fixed drawable, with a string resource as its content description so
                    // the icon button can be announced by accessibility services.
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(id = R.drawable.primer_close_button),
                        contentDescription = context.getString(R.string.primer_screen_close_icon),
                    )
                }

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = spacingDimensions.xl),
                    text = context.getString(R.string.primer_screen_header),
                    color = White,
                    fontSize = text_size_24,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyInter,
                    textAlign = TextAlign.Center
                )

                Box(
                    modifier = Modifier
                        .padding(
                            start = spacingDimensions.medium,
                            top = sizing_dimen_20,
                            end = spacingDimensions.medium
                        )
                        .align(Alignment.CenterHorizontally)
                ) {
                    Text(
                        text = context.getString(R.string.primer_screen_description),
                        color = Grey300,
                        fontSize = text_size_16,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamilyInter,
                        textAlign = TextAlign.Center,
                        lineHeight = line_spacing_24
                    )
                }
            }
        }

        // The image box wraps its content and takes its minimum intrinsic height, then clips to a
        // rectangle, so the animation cannot draw outside the space between the header and the
        // footer.
        Box(
            modifier = Modifier
                .padding(top = spacingDimensions.small, bottom = spacingDimensions.small)
                .wrapContentSize()
                .height(IntrinsicSize.Min)
                .clip(RectangleShape),
            contentAlignment = Alignment.TopCenter
        ) {
            NotificationPrimerGif(model = imageResource)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacingDimensions.medium),
            contentAlignment = Alignment.Center
        ) {
            Column {
                Text(
                    modifier = Modifier
                        .padding(start = spacingDimensions.medium, end = spacingDimensions.medium)
                        .align(Alignment.CenterHorizontally),
                    text = context.getString(R.string.primer_screen_tap_allow),
                    color = Grey300,
                    fontSize = text_size_12,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyInter,
                    textAlign = TextAlign.Center,
                    lineHeight = line_spacing_16
                )

                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on. Older
                // versions have no permission to request, so the user is sent to the app's
                // notification settings page instead. onButtonClicked is reported in both branches
                // before anything is launched.
                DkButton(
                    title = context.getString(R.string.primer_screen_button_text),
                    clickAction = {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            model.onButtonClicked()
                            notificationDialogLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            model.onButtonClicked()
                            // EXTRA_APP_PACKAGE with this app's package name makes the settings
                            // screen open on this app's notification page instead of a general
                            // list.
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            }
                            notificationSettingsLauncher?.launch(intent)
                        }
                    },
                    modifier = Modifier
                        .padding(
                            start = spacingDimensions.medium,
                            top = spacingDimensions.x_small,
                            end = spacingDimensions.medium
                        )
                        .height(sizing_dimen_48),
                    false,
                    customButtonColor = black,
                )

                Text(
                    modifier = Modifier
                        .padding(top = spacingDimensions.medium)
                        .align(Alignment.CenterHorizontally),
                    text = context.getString(R.string.primer_screen_footer),
                    color = Grey300,
                    fontSize = text_size_10,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyInter,
                    textAlign = TextAlign.Center,
                    lineHeight = line_spacing_14
                )
            }
        }

        // Called inside the outer Column's content, so it runs as part of this screen's
        // composition under the name "NotificationPrimer".
        ReportColdBootEnded("NotificationPrimer")
    }
}

/**
 * Renders with image id 0 and no launchers, and the model still comes from hiltViewModel. In this
 * preview the button starts nothing and the close callback does nothing.
 */
@Preview
@Composable
public fun PushNotificationPrimerScreenPreview() {
    PushNotificationPrimerScreen(imageResource = 0, onClose = {})
}
