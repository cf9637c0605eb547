/*
 * Shows a developer-settings row that opens the system location-source settings screen, with a
 * caption saying whether location is on. The on/off value comes from the shared
 * locationEnabledState flow in DkPermissionsManager and is collected as Compose state. The button
 * label and the caption both recompose whenever that flow emits, and this composable never writes
 * the value itself.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.mobilebase.common.permissions.DkPermissionsManager
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder

@Composable
fun LocationSettings() {
    // Must be hosted in a ComponentActivity, because any other context makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as ComponentActivity

    // Compared with == true below, so any value other than true (including null, if the flow holds
    // one) is shown as disabled.
    val locationEnabled by DkPermissionsManager.locationEnabledState.collectAsState()

    // The ActivityResult is ignored; returning from the settings screen by any route only hands
    // the activity to DkPermissionsManager.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            DkPermissionsManager.onCameraPermissionResult(activity)
        }
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label names the opposite of the current state, so true shows "Disable Locations".
        // The click only opens the system screen, where the user makes the change.
        DevSettingsButtonItemBuilder(
            DevSettingButtonItem(
                title = "Location Settings",
                label = if (locationEnabled == true) {
                    "Disable Locations"
                } else {
                    "Enable Locations"
                },
                onClick = {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE, activity.packageName
                    )
                    locationSettingsLauncher.launch(intent)
                }
            )
        )
        Text(
            text = if (locationEnabled == true) {
                "Locations are enabled"
            } else {
                "Locations are disabled"
            },
            color = dkColors.text.score,
            fontSize = text_size_14,
            style = regularTypography.smallOverline
        )
    }
}
