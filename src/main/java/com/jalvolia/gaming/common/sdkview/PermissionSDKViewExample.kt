/*
 * Renders one developer-settings button for the Permission SDK status screen. Its click handler
 * passes the caller's route straight to NavigationViewModel.navigate, and Hilt provides the view
 * model unless the caller supplies one.
 */
package com.jalvolia.gaming.common.sdkview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun PermissionSDKViewExample(
    route: String,
    model: NavigationViewModel = hiltViewModel()
) {
    DevSettingsButtonItemBuilder(
        item = DevSettingButtonItem(
            label = "Permission SDK View",
            title = "Permission SDK Status",
            onClick = {
                model.navigate(route)
            }
        )
    )
}
