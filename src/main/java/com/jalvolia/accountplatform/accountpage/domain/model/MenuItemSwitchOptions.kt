package com.jalvolia.accountplatform.accountpage.domain.model

/**
 * Domain model representing the switchables of an item in the account page
 *
 * @property displaySwitch - whether the switch is displayed
 * @property switchStatus - status of the switch
 * @property onSwitchToggled - switch callback
 * @property isSwitchInitiallyToggled - switch initial state
 */
data class MenuItemSwitchOptions(
    val displaySwitch: Boolean = false,
    val switchStatus: Boolean = true,
    val onSwitchToggled: (Boolean) -> Unit,
    val isSwitchInitiallyToggled: Boolean = true
)
