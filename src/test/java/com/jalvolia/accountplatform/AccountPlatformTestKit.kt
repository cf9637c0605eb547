/*
 * Test fixtures that start the account platform SDK and the account page SDK in the Robolectric
 * application, with fixed app, device and site values. MapStorage keeps what the SDK stores in a
 * plain map that a test can inspect. noAccountPageStorage and loginSecurityOff store nothing and
 * report every feature off. startAccountPlatformSdk must run before code that needs the
 * initialized SDK, such as LogoutManager.initialize. startAccountPageSdk lets a test supply the
 * config and authentication flows and collects each tracked event's props.
 */
package com.jalvolia.accountplatform

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.RuntimeEnvironment

/** The app's local storage over a map: [stored] holds what the SDK writes. */
class MapStorage(val stored: MutableMap<String, Any> = mutableMapOf()) : LocalStorage {
    override fun setString(key: String, value: String) { stored[key] = value }
    /**
     * A missing key gives the default. A key stored under another type fails the cast with
     * ClassCastException instead of giving the default.
     */
    override fun getString(key: String, defaultValue: String) = stored[key] as String? ?: defaultValue
    override fun setInt(key: String, value: Int) { stored[key] = value }
    override fun getInt(key: String, defaultValue: Int) = stored[key] as Int? ?: defaultValue
    override fun setBoolean(key: String, value: Boolean) { stored[key] = value }
    override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] as Boolean? ?: defaultValue
}

/** The SDK's start as the app's AuthenticationInitializer makes it (site US-NJ, test environment unless given); [promos] as the app's promo manager, if given. */
fun startAccountPlatformSdk(apOperator: APOperator = APOperator.JalvoLia, storage: LocalStorage = MapStorage(), promos: PromoManager? = null,
    environment: APEnvironment = APEnvironment.TEST) {
    // The app identity is fixed; only the operator changes between calls.
    val appInfo = object : APAppInfo {
        override val appId = "casino"
        override val operator = apOperator
        override val name = "Casino"
        override val version = "1.0"
    }
    val deviceInfo = object : APDeviceInfo {
        override val deviceModel = "Pixel"
        override val systemName = "Android"
        override val systemVersion = "15"
    }
    // Logout messages and tracked events are discarded.
    val logout = LogoutConfig(object : LogoutUxManager { override fun showMessage(title: String, message: String) {} })
    val tracking = object : TrackingManager { override fun trackEvent(event: Event) {} }
    val application = RuntimeEnvironment.getApplication()
    // The site and environment flows are created here and held by no caller, so they keep these
    // values for the test. Without promos, the call leaves out that argument; with them, it is
    // passed last.
    if (promos == null) AccountPlatformSdk.initialize(application, appInfo, deviceInfo, MutableStateFlow("US-NJ"),
        MutableStateFlow(environment), logout, storage, tracking)
    else AccountPlatformSdk.initialize(application, appInfo, deviceInfo, MutableStateFlow("US-NJ"),
        MutableStateFlow(environment), logout, storage, tracking, promos)
}

/** Account page storage that keeps nothing: every read gives its default. */
val noAccountPageStorage = object : com.jalvolia.accountplatform.accountpage.util.LocalStorage {
    override fun setBoolean(key: String, value: Boolean) {}
    // Every read ignores the key and any earlier write.
    override fun getBoolean(key: String, defaultValue: Boolean) = defaultValue
    override fun setInt(key: String, value: Int) {}
    override fun getInt(key: String, defaultValue: Int) = defaultValue
    override fun setString(key: String, value: String) {}
    // Returns the given default even when it is null.
    override fun getString(key: String, defaultValue: String?) = defaultValue
}

/** Login security with biometric login and default-to-login off (and not switched on). */
val loginSecurityOff = object : LoginSecurityManager() {
    // Every query answers false, and each toggle also returns false, so a switch attempt never
    // reports success.
    override suspend fun isBiometricEnabled() = false
    override suspend fun isDefaultToLoginEnabled() = false
    override suspend fun isBiometricActive() = false
    override suspend fun toggleBiometricEnabled(value: Boolean) = false
    override suspend fun toggleDefaultToLoginEnabled(value: Boolean) = false
}

/** The account page SDK's start as the app's MobileBaseSDK.initAccountPage makes it (casino, test environment, logged in): [tracked] gets each event's props. */
fun startAccountPageSdk(tracked: MutableList<Map<String, Any>> = mutableListOf(), config: StateFlow<AccountPageConfig> = MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ"))),
    auth: StateFlow<APAuthenticationStatus> = MutableStateFlow(APAuthenticationStatus.LoggedIn), operator: Operator = Operator.JalvoLia) {
    // Each call builds its own tracking object, which appends every event's props to tracked; the
    // cast to EventProps throws for any other event type. config and auth can be passed as flows
    // the test keeps and changes later. Every feature flag reports off.
    AccountPageSdk.initialize(
        RuntimeEnvironment.getApplication(), "Casino", AccountPageAppInfo("Casino", "1.0", 1, "casino", operator),
        DeviceInfo("Pixel", "Google", "Android", "15", "ad", "id", "install", "key"), MutableStateFlow(APUIEnvironment.TEST),
        MutableStateFlow(null), object : APGeolocationManager { override fun requestGeolocation() {} },
        object : UserInfoManager { override suspend fun getUserInfo() = AccountPageUserInfo() },
        MutableStateFlow<APProduct>(APProduct.Casino), object : TrackingManager { override fun trackEvent(event: Event) { tracked += (event as EventProps).props } },
        config, auth, MutableStateFlow(false), appStorage = noAccountPageStorage,
        loginSecurityManager = loginSecurityOff,
        featureFlags = object : FeatureFlags { override fun isEnabled(name: String) = false },
    )
}
