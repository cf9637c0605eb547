/*
 * Holds the settings page state in a redux-style store and changes it only through actions sent to
 * dispatch. OnInitialization loads the title and the setting list, and replaces each toggle and
 * dropdown value with the one read from AccountPageSdk.appLocalStorage. Later click actions
 * replace single settings by key, or record the chosen route or dropdown key. Callers observe
 * every result through getStateFlow. Both injected middleware are given to applyMiddleware as the
 * store's enhancer, and the reducer itself reads storage but never writes it.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.TrackSettingsMiddleware
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageBaseSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.accountpage.settings.domain.model.ToggleAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.DropdownAppSettingClickAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.DropdownMenuItemClick
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.OnInitialization
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.OnMenuItemClickAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.ResetSelectedMenuItemAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction.ToggleAppSettingClickAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.state.AccountPageSettingsState
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore

/**
 * The middleware are used only while building the store and are not kept as fields.
 */
class AccountPageSettingsViewModel(
    localStorageMiddleware: LocalStorageSettingsMiddleware,
    trackingMiddleware: TrackSettingsMiddleware
) : ViewModel() {
    /**
     * Apart from OnInitialization, which reads local storage through setInitialSetting, the
     * reducer computes the next state from the previous state and the action alone.
     */
    private val store: Store<AccountPageSettingsState> = createStore(
        reducer = { prevState, action ->
            when (action) {
                is OnInitialization -> {
                    // The title is taken as given, but each setting's value is overwritten by what
                    // local storage holds for its key.
                    prevState.copy(
                        title = action.initialSettings.title,
                        settings = setInitialSetting(action.initialSettings)
                    )
                }

                is OnMenuItemClickAction -> {
                    prevState.copy(currentRoute = action.currentRoute)
                }

                is ResetSelectedMenuItemAction -> {
                    // Clears the route set by OnMenuItemClickAction.
                    prevState.copy(currentRoute = "")
                }

                is ToggleAppSettingClickAction -> {
                    // The boolean travels as text: true becomes "true", and updateSetting turns it
                    // back with toBoolean, so only a case-insensitive "true" enables the toggle.
                    prevState.copy(
                        settings = editSettingValue(
                            action.storageKey,
                            action.isEnabled.toString(),
                            prevState.settings
                        )
                    )
                }

                is DropdownAppSettingClickAction -> {
                    // The option's integer storageValue, for example 2, is passed as "2" and
                    // parsed back in updateSetting to find the matching option.
                    val dropdownItem = action.selectedDropdownPreference.storageValue
                    prevState.copy(
                        settings = editSettingValue(
                            action.storageKey,
                            dropdownItem.toString(),
                            prevState.settings
                        )
                    )
                }

                is DropdownMenuItemClick -> {
                    // This only records which dropdown was clicked. The value change arrives
                    // separately as DropdownAppSettingClickAction.
                    prevState.copy(selectedDropdownStorageKey = action.storageKey)
                }

                else -> {
                    // Any other action returns the same state object unchanged.
                    prevState
                }
            }
        },
        initialState = AccountPageSettingsState(),
        enhancer = applyMiddleware(
            localStorageMiddleware.invoke(),
            trackingMiddleware.invoke()
        )
    )

    /**
     * Replaces the first setting whose key matches with an updated copy at the same position. For
     * example, a key matching B in [A, B, C] gives index 1 and the result [A, B', C]. The list is
     * copied rather than mutated, so the previous state's list stays intact.
     */
    private fun editSettingValue(
        key: String,
        newValue: String,
        settingsList: List<AccountPageBaseSetting<*>>
    ): List<AccountPageBaseSetting<*>> {
        val index = settingsList.indexOfFirst { setting -> (setting as AccountPageBaseSetting<*>).key == key }
        // For an unknown key the original list instance comes back, so the state is unchanged.
        if (index == -1) {
            return settingsList
        }
        val updatedSetting = updateSetting(settingsList[index], newValue)
        val finalSettings = settingsList.toMutableList()
        finalSettings.removeAt(index)
        finalSettings.add(index, updatedSetting)
        return finalSettings
    }

    private fun setInitialSetting(account: AccountPageSetting): List<AccountPageBaseSetting<*>> {
        return account.settings.map {
            when (it) {
                is ToggleAccountPageSetting -> {
                    // A stored boolean wins over the setting's own value, which serves only as the
                    // default when the key is absent. A null read becomes false.
                    val toggleValue = AccountPageSdk.appLocalStorage.getBoolean(it.key, it.value) ?: false
                    it.copy(value = toggleValue)
                }
                is DropdownAccountPageSetting -> {
                    val dropdownValue = try { AccountPageSdk.appLocalStorage.getInt(it.key, it.value.storageValue) } catch (e: ClassCastException) {
                        // The stored value has another type; fall back to the setting's own value
                        it.value.storageValue
                    }
                    // The stored int is matched against each option's storageValue. No match, or a
                    // null read, gives an empty DropdownValue() rather than the setting's original
                    // value.
                    val dropdownItemValue = it.options.find { item -> item.storageValue == dropdownValue }
                    it.copy( value = dropdownItemValue ?: DropdownValue())
                }
                else -> {
                    // Settings that are neither toggles nor dropdowns keep their declared value.
                    it
                }
            }
        }
    }

    /**
     * Converts the string built in the reducer back to the setting's value type. Other setting
     * types come back unchanged, so edits on them do nothing.
     */
    private fun updateSetting(
        currentSetting: AccountPageBaseSetting<*>,
        newValue: String
    ): AccountPageBaseSetting<*> {
        return when (currentSetting) {
            is ToggleAccountPageSetting -> {
                currentSetting.copy(value = newValue.toBoolean())
            }

            is DropdownAccountPageSetting -> {
                // newValue must parse as an integer here. With "3" and no option whose
                // storageValue is 3, the setting gets an empty DropdownValue().
                val dropdownValue = currentSetting.options.find { item -> item.storageValue == newValue.toInt() }
                currentSetting.copy(value = dropdownValue ?: DropdownValue())
            }

            else -> {
                currentSetting
            }
        }
    }
    /**
     * This is the only entry point for state changes, and it is internal to the module.
     */
    internal fun dispatch(action: AccountPageSettingsAction) {
        store.dispatch(action)
    }

    /**
     * Exposes the store's state flow for the UI to collect.
     */
    fun getStateFlow() = store.stateFlow

    companion object {
        /**
         * Builds the view model through the settings DI component, which also supplies the two
         * middleware.
         */
        fun create() = InjectorProvider.instance.settingsComponent().create().settingsViewModel()
    }
}
