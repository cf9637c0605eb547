/*
 * Sets up AccountPageSdk before each test with an in-memory storage, a tracking manager that
 * records event properties, and mutable flows the tests push values into.
 * AccountPageViewModel.create reads from the initialised SDK, so setUp must run before any page is
 * created. Each step changes one or more flows, runs the main looper, and then reads
 * page.store.state. The tests cover user info, the RG-everywhere flag, login status, session time
 * and soft location following their flows, menu selection being tracked and reset, and a logout
 * that ends either by a failure signal or by the LoggedOut status.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import android.app.Application
import android.os.Looper
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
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
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPageViewModelTest {
    /**
     * Starts logged out, so a page created before the first change shows no logged-in account.
     */
    private val auth = MutableStateFlow<APAuthenticationStatus>(APAuthenticationStatus.LoggedOut)
    /**
     * A true value reports a failed logout to the page.
     */
    private val logoutFailed = MutableStateFlow(false)
    private val sessionTime = MutableStateFlow(GamingSessionTime.default)
    private val softLocation = MutableStateFlow<APGeolocation?>(null)
    /**
     * Holds each tracked event's property map, as the tracking manager below adds them.
     */
    private val tracked = mutableListOf<Map<String, Any>>()

    @Before
    fun setUp() {
        // Map-backed storage: a missing key returns the caller's default, and a value stored under
        // a key of another type makes the cast throw ClassCastException.
        val storage = object : LocalStorage {
            val values = mutableMapOf<String, Any>()
            override fun setBoolean(key: String, value: Boolean) { values[key] = value }
            override fun getBoolean(key: String, defaultValue: Boolean) = values[key] as Boolean? ?: defaultValue
            override fun setInt(key: String, value: Int) { values[key] = value }
            override fun getInt(key: String, defaultValue: Int) = values[key] as Int? ?: defaultValue
            override fun setString(key: String, value: String) { values[key] = value }
            override fun getString(key: String, defaultValue: String?) = values[key] as String? ?: defaultValue
        }
        // The feature flags answer true only for the RG-everywhere name, which gives
        // isRgEverywhereEnabled; the user info manager supplies the display name "Ann".
        AccountPageSdk.initialize(
            context = RuntimeEnvironment.getApplication(),
            appName = "Casino",
            appInfo = AccountPageAppInfo("Casino", "1.0", 1, "casino", Operator.JalvoLia),
            deviceInfo = DeviceInfo("Pixel", "Google", "Android", "15", "ad", "id", "install", "key"),
            environmentFlow = MutableStateFlow(APUIEnvironment.TEST),
            softLocationFlow = softLocation,
            aPGeolocationManager = object : APGeolocationManager { override fun requestGeolocation() {} },
            userInfoManager = object : UserInfoManager { override suspend fun getUserInfo() = AccountPageUserInfo(displayName = "Ann") },
            productInfo = MutableStateFlow<APProduct>(APProduct.Casino),
            eventTrackingManager = object : TrackingManager { override fun trackEvent(event: Event) { tracked += (event as EventProps).props } },
            accountPageConfigFlow = MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ"))),
            authenticationStatusFlow = auth,
            logoutResultFlow = logoutFailed,
            isDarkTheme = MutableStateFlow(true),
            gamingSessionTimeFlow = sessionTime,
            appStorage = storage,
            loginSecurityManager = loginSecurityOff,
            featureFlags = object : FeatureFlags { override fun isEnabled(name: String) = name == "PAM_Android_AccountPlatformSDK_RGEverywhere_Enabled" },
        )
    }

    /**
     * Runs the tasks queued on the main looper, where values collected from the flows reach the
     * store, before the state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theAccountPageShowsTheSessionOfTheHostAndTheSelectedMenuRow() {
        val page = AccountPageViewModel.create()
        idle()
        assertEquals("Ann", page.store.state.userInfo.displayName)
        assertTrue(page.store.state.isRgEverywhereEnabled)
        assertFalse(page.store.state.isAccountLoggedIn)

        // All three flows change before a single idle, and that one run applies them all.
        auth.value = APAuthenticationStatus.LoggedIn
        sessionTime.value = GamingSessionTime("01:05", "12/1/24")
        softLocation.value = APGeolocation(location = "New Jersey", siteExperience = "US-NJ")
        idle()
        assertTrue(page.store.state.isAccountLoggedIn)
        assertEquals(GamingSessionTime("01:05", "12/1/24"), page.store.state.sessionTimeState.time)
        assertEquals("New Jersey", page.store.state.geolocation?.location)

        // Menu clicks update the store without idling: the route is selected at once and the row's
        // label "Settings" appears among the tracked values.
        page.store.dispatch(AccountPageAction.OnMenuItemClickAction("account/settings", "Settings"))
        assertEquals("account/settings", page.store.state.selectedNavRoute)
        assertTrue(tracked.any { it.values.contains("Settings") })
        // Resetting puts the selected route back to the empty string rather than null.
        page.store.dispatch(AccountPageAction.ResetSelectedMenuItemAction)
        assertEquals("", page.store.state.selectedNavRoute)
    }

    @Test
    fun aLogoutEndsWithTheLoggedOutStatusOrComesBackOnFailure() {
        // Set before create, so the page starts out logged in.
        auth.value = APAuthenticationStatus.LoggedIn
        val page = AccountPageViewModel.create()
        idle()

        // isLoggingOut turns true straight after the dispatch, before any looper work.
        page.store.dispatch(AccountPageAction.OnLogoutInitiated)
        assertTrue(page.store.state.isLoggingOut)
        // The failure signal ends the logout attempt while the account stays logged in.
        logoutFailed.value = true
        idle()
        assertFalse(page.store.state.isLoggingOut)
        assertTrue(page.store.state.isAccountLoggedIn)

        // logoutFailed is still true here, and a StateFlow does not re-emit an equal value, so
        // this attempt is expected to end through the LoggedOut status instead.
        page.store.dispatch(AccountPageAction.OnLogoutInitiated)
        auth.value = APAuthenticationStatus.LoggedOut
        idle()
        assertFalse(page.store.state.isLoggingOut)
        assertFalse(page.store.state.isAccountLoggedIn)
    }
}
