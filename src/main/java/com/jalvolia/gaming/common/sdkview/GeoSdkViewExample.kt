/*
 * Renders one developer-settings button for the Geo SDK view. Tapping it asks the
 * NavigationViewModel to navigate to the route the caller passes in.
 */
package com.jalvolia.gaming.common.sdkview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

/**
 * Unless the caller supplies a model, Hilt provides it, so tests or previews can pass their own.
 */
@Composable
fun GeoSdkViewExample(
    route: String,
    model: NavigationViewModel = hiltViewModel()
) {
    DevSettingsButtonItemBuilder(
        item = DevSettingButtonItem(
            label = "Geo View",
            title = "Geo SDK View",
            onClick = {
                model.navigate(route)
            }
        )
    )
}
