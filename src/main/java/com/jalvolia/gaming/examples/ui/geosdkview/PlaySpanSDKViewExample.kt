/*
 * Renders a developer-settings button titled Play Span View that, when tapped, navigates to the
 * given route through the Hilt-provided navigation view model.
 */
package com.jalvolia.gaming.examples.ui.geosdkview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

@Composable
fun PlaySpanSDKViewExample(
  route: String,
  model: NavigationViewModel = hiltViewModel(),
) {
  // Navigation runs only when the button is clicked, not during composition.
  DevSettingsButtonItemBuilder(
    item = DevSettingButtonItem(
      title = "Play Span View",
      label = "Play Span Status",
      onClick = { model.navigate(route) },
    ),
  )
}
