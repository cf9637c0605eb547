/*
 * Defines the closed set of settings-page actions for a redux-style store. Each subclass passes a
 * fixed `name` string matching its own class name to `Action`. Some actions carry a setting's
 * storage key and the new value, and some carry an `onChange` callback.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.action

import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.redux.Action

/**
 * Being sealed lets a `when` over these actions be checked for exhaustiveness.
 */
internal sealed class AccountPageSettingsAction(override val name: String) : Action {

    internal data class OnInitialization(
            val initialSettings: AccountPageSetting
    ) : AccountPageSettingsAction(
            name = "OnInitialization"
    )

    /**
     * Lambdas compare by reference, so two otherwise identical instances with different `onChange`
     * callbacks are unequal.
     */
    internal data class ToggleAppSettingClickAction(
            val isEnabled: Boolean,
            val storageKey: String,
            val onChange: (isEnabled: Boolean) -> Unit
    ) : AccountPageSettingsAction(
            name = "ToggleAppSettingClickAction"
    )

    internal data class DropdownAppSettingClickAction(
            val storageKey: String,
            val selectedDropdownPreference: DropdownValue,
            val onChange: (dropdownValue: DropdownValue) -> Unit
    ) : AccountPageSettingsAction(
            name = "DropdownAppSettingClickAction"
    )

    internal data class DropdownMenuItemClick(
            val storageKey: String,
            val onChange: (dropdownValue: DropdownValue) -> Unit
    ) : AccountPageSettingsAction(
            name = "DropdownMenuItemClick"
    )

    /**
     * This is a single shared instance with no payload.
     */
    internal object ResetSelectedMenuItemAction : AccountPageSettingsAction(
            name = "ResetSelectedMenuItemAction"
    )

    internal data class OnMenuItemClickAction(
            val currentRoute: String,
            val menuItemName: String
    ) : AccountPageSettingsAction(
            name = "OnMenuItemClickAction"
    )

}
