/*
 * Describes one developer settings destination: its title, route and composable content.
 */
package com.jalvolia.mobilebase.common.ui.navigation

import androidx.compose.runtime.Composable

data class DevSettingsNavGraph(
    val title: String,
    val route: String,
    val screen: @Composable () -> Unit
)
