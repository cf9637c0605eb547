/*
 * Checks the login-and-security page's store against a host-side LoginSecurityManager that keeps
 * its preferences in plain fields. page() re-initialises AccountPageSdk with a given host before
 * it creates the view model, so each test sees only its own host. The tests dispatch actions, run
 * the main looper so the view model's suspend calls to the host finish, and then compare the whole
 * LoginAndSecurityState with an expected value. They check that loading shows the host's
 * preferences, that toggles write back to the host, and that a device without biometrics hides the
 * switch and leaves it off.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import android.app.Application
import android.os.Looper
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.presentation.action.LoginAndSecurityAction
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.accountplatform.accountpage.presentation.state.LoginAndSecurityState
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.noAccountPageStorage
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAndSecurityPageViewModelTest {

    /** The host's side: stored preferences and whether the device can do biometrics at all. */
    private class Host(var biometricsActive: Boolean) : LoginSecurityManager() {
        /**
         * Starts with biometrics on and default-to-login off, which the loaded state is expected
         * to show.
         */
        var biometrics = true
        var defaultToLogin = false
        override suspend fun isBiometricEnabled() = biometrics
        override suspend fun isDefaultToLoginEnabled() = defaultToLogin
        /**
         * Fixed for each test by the constructor; false models a device that cannot use
         * biometrics.
         */
        override suspend fun isBiometricActive() = biometricsActive
        /**
         * Each toggle stores the value and returns what is now stored, so the page can show the
         * result the host reports.
         */
        override suspend fun toggleBiometricEnabled(value: Boolean): Boolean { biometrics = value; return biometrics }
        override suspend fun toggleDefaultToLoginEnabled(value: Boolean): Boolean { defaultToLogin = value; return defaultToLogin }
    }

    /**
     * The positional arguments must follow initialize's parameter order; only the last three are
     * named. Initialising must come before create, which reads from the SDK.
     */
    private fun page(host: Host): LoginAndSecurityPageViewModel {
        AccountPageSdk.initialize(
            RuntimeEnvironment.getApplication(), "Casino", AccountPageAppInfo("Casino", "1.0", 1, "casino", Operator.JalvoLia),
            DeviceInfo("Pixel", "Google", "Android", "15", "ad", "id", "install", "key"), MutableStateFlow(APUIEnvironment.TEST),
            MutableStateFlow(null), object : APGeolocationManager { override fun requestGeolocation() {} },
            object : UserInfoManager { override suspend fun getUserInfo() = AccountPageUserInfo() },
            MutableStateFlow<APProduct>(APProduct.Casino), object : TrackingManager { override fun trackEvent(event: Event) {} },
            MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ"))), MutableStateFlow<APAuthenticationStatus>(APAuthenticationStatus.LoggedIn),
            MutableStateFlow(false),
            appStorage = noAccountPageStorage,
            loginSecurityManager = host,
            featureFlags = object : FeatureFlags { override fun isEnabled(name: String) = false },
        )
        return LoginAndSecurityPageViewModel.create()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTogglesShowAndChangeTheHostsLoginPreferences() {
        val host = Host(biometricsActive = true)
        val page = page(host)

        page.store.dispatch(LoginAndSecurityAction.OnViewLoad)
        idle()
        // Comparing the whole state means the omitted fields must keep their defaults:
        // default-to-login off and the switch shown.
        assertEquals(LoginAndSecurityState(isBiometricsEnabled = true), page.store.state)

        // Both toggles are dispatched before a single idle, which runs both host calls.
        page.store.dispatch(LoginAndSecurityAction.OnBiometricSignInToggledAction(false))
        page.store.dispatch(LoginAndSecurityAction.OnDefaultToLoginToggledAction(true))
        idle()
        assertFalse(host.biometrics)
        assertTrue(host.defaultToLogin)
        assertEquals(LoginAndSecurityState(isBiometricsEnabled = false, isDefaultToLoginEnabled = true), page.store.state)
    }

    @Test
    fun onADeviceWithoutBiometricsTheSwitchIsHiddenAndStaysOff() {
        val host = Host(biometricsActive = false)
        val page = page(host)

        // No OnViewLoad is sent here; the attempt to switch biometrics on still ends with the
        // switch hidden and the setting off.
        page.store.dispatch(LoginAndSecurityAction.OnBiometricSignInToggledAction(true))
        idle()

        assertEquals(LoginAndSecurityState(isBiometricsEnabled = false, isBiometricsSwitchShown = false), page.store.state)
    }
}
