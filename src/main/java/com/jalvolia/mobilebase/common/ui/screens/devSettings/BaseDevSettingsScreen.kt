/*
 * Builds a scrollable developer-settings menu. It has a fixed first entry, then one entry for each
 * element of the given graph list, then a fixed last entry. Tapping any entry passes that entry's
 * route to the shared navigation view model, so the screen holds no state of its own.
 */
package com.jalvolia.mobilebase.common.ui.screens.devSettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsMenuItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsMenuItemBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.MenuItemPosition
import com.jalvolia.mobilebase.common.ui.navigation.DevSettingsNavGraph
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel

/**
 * When no view model is passed in, Hilt supplies the navigation model for this composable.
 */
@Composable
fun BaseDevSettingsScreen(
    graph: List<DevSettingsNavGraph>,
    model: NavigationViewModel = hiltViewModel()
) {
    LazyColumn(
        modifier = Modifier
            .padding(
                horizontal = spacingDimensions.medium,
                vertical = spacingDimensions.small
            )
            .background(dkColors.background)
            .fillMaxSize()
    ) {
        item {
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem(
                    title = "Mobile Base Settings",
                    position = MenuItemPosition.TOP
                ) {
                    model.navigate(MobileBaseScreen.MobileBaseDeveloperSettings.route)
                }
            )
        }

        // Graph entries keep their list order and always sit between the two fixed rows. With an
        // empty list, only the top and bottom rows remain. The index is ignored.
        itemsIndexed(graph) { _, item ->
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem(
                    title = item.title,
                    position = MenuItemPosition.MIDDLE
                ) {
                    model.navigate(item.route)
                }
            )
        }

        item {
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem(
                    title = "About App",
                    position = MenuItemPosition.BOTTOM
                ) {
                    model.navigate(MobileBaseScreen.AboutApp.route)
                }
            )
        }
    }
}
