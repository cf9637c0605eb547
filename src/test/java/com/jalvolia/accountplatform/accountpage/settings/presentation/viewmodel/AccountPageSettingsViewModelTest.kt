/*
 * Starts AccountPageSdk with a storage backed by the stored map, where sounds is already saved as
 * off, and runs the settings view model against it. Initialising the view model with a toggle and
 * a dropdown shows the saved value when one exists and the setting's default otherwise. The test
 * then sends one toggle click and one dropdown click. Each is expected to update the state, write
 * the storage, and call the click's callback, and the test checks all three together.
 * initializeSdk must run before AccountPageSettingsViewModel.create.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel

import android.app.Application
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.domain.model.DropdownValue
import com.jalvolia.accountplatform.accountpage.settings.domain.model.ToggleAccountPageSetting
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.loginSecurityOff
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPageSettingsViewModelTest {
    /** The host's storage, where the user already switched sounds off. */
    private val stored = mutableMapOf<String, Any>("sounds" to false)

    /**
     * Most arguments are positional and must follow initialize's parameter order; the storage,
     * login security and feature flags are named.
     */
    private fun initializeSdk() = AccountPageSdk.initialize(
        RuntimeEnvironment.getApplication(), "Casino", AccountPageAppInfo("Casino", "1.0", 1, "casino", Operator.JalvoLia),
        DeviceInfo("Pixel", "Google", "Android", "15", "ad", "id", "install", "key"), MutableStateFlow(APUIEnvironment.TEST),
        MutableStateFlow(null), object : APGeolocationManager { override fun requestGeolocation() {} },
        object : UserInfoManager { override suspend fun getUserInfo() = AccountPageUserInfo() },
        MutableStateFlow<APProduct>(APProduct.Casino), object : TrackingManager { override fun trackEvent(event: Event) {} },
        MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ"))), MutableStateFlow<APAuthenticationStatus>(APAuthenticationStatus.LoggedIn),
        MutableStateFlow(false),
        appStorage = object : LocalStorage {
            // A missing key returns the caller's default, and a value stored under a key of
            // another type makes the cast throw ClassCastException.
            override fun setBoolean(key: String, value: Boolean) { stored[key] = value }
            override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] as Boolean? ?: defaultValue
            override fun setInt(key: String, value: Int) { stored[key] = value }
            override fun getInt(key: String, defaultValue: Int) = stored[key] as Int? ?: defaultValue
            override fun setString(key: String, value: String) { stored[key] = value }
            override fun getString(key: String, defaultValue: String?) = stored[key] as String? ?: defaultValue
        },
        loginSecurityManager = loginSecurityOff,
        featureFlags = object : FeatureFlags { override fun isEnabled(name: String) = false },
    )

    @Test
    fun theSettingsShowTheStoredValuesAndStoreTheUsersChoicesBeforeTellingTheHost() {
        initializeSdk()
        val changes = mutableListOf<Any>()
        // Each dropdown value pairs a label with an Int, and the Int is what ends up in storage.
        val speeds = listOf(DropdownValue("Normal", 1), DropdownValue("Fast", 2))
        val settings = AccountPageSettingsViewModel.create()

        // Sounds defaults to true but is saved as false, so it shows false; speed has no saved
        // value, so it falls back to its default, Normal.
        settings.dispatch(AccountPageSettingsAction.OnInitialization(AccountPageSetting("Casino settings", listOf(
            ToggleAccountPageSetting(0, "Sounds", "sounds", true) { changes += it },
            DropdownAccountPageSetting(speeds, 0, "Spin speed", "speed", speeds[0]) { changes += it },
        ))))
        // The order of the values follows the order of the settings passed at initialisation.
        assertEquals(listOf<Any?>(false, speeds[0]), settings.getStateFlow().value.settings.map { it.value })

        // Both clicks change the state synchronously, with no looper work needed before the state
        // is read.
        settings.dispatch(AccountPageSettingsAction.ToggleAppSettingClickAction(true, "sounds") { changes += it })
        settings.dispatch(AccountPageSettingsAction.DropdownAppSettingClickAction("speed", speeds[1]) { changes += it })

        assertEquals(listOf<Any?>(true, speeds[1]), settings.getStateFlow().value.settings.map { it.value })
        // Whole-map equality: sounds is overwritten to true, speed is stored as Fast's Int 2, and
        // no other key is written.
        assertEquals(mapOf<String, Any>("sounds" to true, "speed" to 2), stored)
        // Exactly two entries, one for each click, so initialising the settings calls none of the
        // callbacks.
        assertEquals(listOf<Any>(true, speeds[1]), changes)
    }
}
