/*
 * Exposes the settings view model through a component marked with SettingsScope, which a
 * no-argument factory builds.
 */
package com.jalvolia.accountplatform.accountpage.settings.di

import com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel.AccountPageSettingsViewModel

@SettingsScope
interface SettingsComponent {
    fun settingsViewModel(): AccountPageSettingsViewModel

    interface Factory {
        fun create(): SettingsComponent
    }
}
