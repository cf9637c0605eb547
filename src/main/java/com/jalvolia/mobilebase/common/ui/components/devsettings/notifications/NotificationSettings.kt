/*
 * Shows a developer-settings row that opens this app's system notification settings, with a
 * caption saying whether notifications are enabled. The value is read from
 * NotificationManagerCompat when the composable first enters composition and is then held in
 * remembered local state. The user can change the setting while away in the system screen, so the
 * launcher's result callback reads it again. That assignment recomposes both the button label and
 * the caption.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings.notifications

import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder

@Composable
fun NotificationSettings() {
    // Must be hosted in a ComponentActivity; any other context makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as ComponentActivity

    // remember keeps the first reading across recompositions, so only the re-read in the result
    // callback updates it. The value is read afresh if this composable leaves and re-enters
    // composition.
    var notificationEnabled by remember {
        mutableStateOf(NotificationManagerCompat.from(activity).areNotificationsEnabled())
    }

    // The result code is not checked, so backing out of settings without changes still triggers
    // the re-read.
    val notificationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            // trigger state change when the settings activity result has come back
            notificationEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DevSettingsButtonItemBuilder(
            DevSettingButtonItem(
                title = "Notification Settings",
                label = if (notificationEnabled) {
                    "Disable Notifications"
                } else {
                    "Enable Notifications"
                },
                onClick = {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        // EXTRA_APP_PACKAGE selects which app's notification page the settings
                        // screen opens; here it is this activity's own package.
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    notificationSettingsLauncher.launch(intent)
                }
            )
        )

        Text(
            text = if (notificationEnabled) {
                "Notifications are enabled"
            } else {
                "Notifications are disabled"
            },
            color = dkColors.text.score,
            fontSize = text_size_14,
            style = regularTypography.smallOverline
        )
    }
}
