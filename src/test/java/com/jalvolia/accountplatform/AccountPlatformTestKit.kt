package com.jalvolia.accountplatform

import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment

/** The app's local storage over a map: [stored] holds what the SDK writes. */
class MapStorage(val stored: MutableMap<String, Any> = mutableMapOf()) : LocalStorage {
    override fun setString(key: String, value: String) { stored[key] = value }
    override fun getString(key: String, defaultValue: String) = stored[key] as String? ?: defaultValue
    override fun setInt(key: String, value: Int) { stored[key] = value }
    override fun getInt(key: String, defaultValue: Int) = stored[key] as Int? ?: defaultValue
    override fun setBoolean(key: String, value: Boolean) { stored[key] = value }
    override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] as Boolean? ?: defaultValue
}

/** The SDK's start as the app's AuthenticationInitializer makes it (site US-NJ, test environment); [promos] as the app's promo manager, if given. */
fun startAccountPlatformSdk(apOperator: APOperator = APOperator.JalvoLia, storage: LocalStorage = MapStorage(), promos: PromoManager? = null) {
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
    val logout = LogoutConfig(object : LogoutUxManager { override fun showMessage(title: String, message: String) {} })
    val tracking = object : TrackingManager { override fun trackEvent(event: Event) {} }
    val application = RuntimeEnvironment.getApplication()
    if (promos == null) AccountPlatformSdk.initialize(application, appInfo, deviceInfo, MutableStateFlow("US-NJ"),
        MutableStateFlow(APEnvironment.TEST), logout, storage, tracking)
    else AccountPlatformSdk.initialize(application, appInfo, deviceInfo, MutableStateFlow("US-NJ"),
        MutableStateFlow(APEnvironment.TEST), logout, storage, tracking, promos)
}
