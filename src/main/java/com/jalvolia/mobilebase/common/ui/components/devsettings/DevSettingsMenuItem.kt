/*
 * Describes a tappable developer settings row and its place within a group.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

data class DevSettingsMenuItem (
    val title: String,
    val position: MenuItemPosition,
    val uiEvent: () -> Unit
)
