/*
 * Redux middleware that saves setting changes. A toggle click writes a boolean, and a dropdown
 * click writes the chosen option's integer, both under the action's storage key. The action's own
 * onChange callback then runs, and every action, handled or not, goes on down the chain.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.middleware

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.state.AccountPageSettingsState
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

class LocalStorageSettingsMiddleware {

    /**
     * Read once, when the middleware is constructed.
     */
    private val appLocalStorage: LocalStorage = AccountPageSdk.appLocalStorage

    operator fun invoke(): (Store<AccountPageSettingsState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        return createMiddleware { _, next, action ->
            when (action) {
                is AccountPageSettingsAction.ToggleAppSettingClickAction -> {
                    appLocalStorage.setBoolean(action.storageKey, action.isEnabled)
                    // Runs after the storage write and before the action reaches next.
                    action.onChange(action.isEnabled)
                }

                is AccountPageSettingsAction.DropdownAppSettingClickAction -> {
                    // Stores storageValue, not displayName; for example, picking Fractional with
                    // storageValue 1 stores 1.
                    appLocalStorage.setInt(action.storageKey, action.selectedDropdownPreference.storageValue)
                    action.onChange(action.selectedDropdownPreference)
                }
            }

            // Called for every action, so later middleware and reducers still receive the ones
            // handled here.
            next(action)
        }
    }
}
