/*
 * Immutable UI state for the account page settings screen, with defaults for every field.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.state

import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageBaseSetting

/**
 * The star projection lets one list hold settings of mixed value types.
 */
data class AccountPageSettingsState(
    val title: String = "Settings",
    val currentRoute: String = "",
    val settings: List<AccountPageBaseSetting<*>> = emptyList(),
    val selectedDropdownStorageKey: String = ""
)
