/*
 * Holds a developer settings switch row: its label, group position, state and change callback.
 */
package com.jalvolia.mobilebase.common.ui.components.devsettings

data class DevSettingsToggleItem (
    val title: String,
    val position: MenuItemPosition,
    val checked: Boolean,
    val uiEvent: (Boolean) -> Unit
)
