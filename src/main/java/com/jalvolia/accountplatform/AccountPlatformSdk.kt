/*
 * Acts as the SDK entry point. The two initialize overloads build an SdkInjector from the host
 * app's context, app and device info, site experience and environment flows, logout config,
 * storage, tracking and a promo manager. The accessors below read from
 * InjectorProvider.getInstance() on every access, so this object caches nothing itself.
 */
package com.jalvolia.accountplatform

import android.app.Application
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.di.SdkInjector
import com.jalvolia.accountplatform.login.LoginManager
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.productconfig.APProductConfigManager
import com.jalvolia.accountplatform.promos.DefaultPromoManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

object AccountPlatformSdk {
    /**
     * If the provider returns null, checkNotNull throws IllegalStateException instead of handing a
     * null to the caller.
     */
    val botManagerConfigurationOwner: BotManagerConfigurationOwner
        get() = checkNotNull(InjectorProvider.getInstance().botManagerConfigurationOwner())

    /**
     * Unlike the other two accessors, this one has no checkNotNull guard.
     */
    internal val loginManager: LoginManager
        get() = InjectorProvider.getInstance().loginManager()

    internal val productConfigManager: APProductConfigManager
        get() = checkNotNull(InjectorProvider.getInstance().productConfigManager())

    /**
     * Initializes the SDK with a [DefaultPromoManager].
     */
    fun initialize(
        application: Application,
        appInfo: APAppInfo,
        deviceInfo: APDeviceInfo,
        siteExperience: StateFlow<String>,
        environmentFlow: StateFlow<APEnvironment>,
        logoutConfig: LogoutConfig,
        localStorage: LocalStorage,
        trackingManager: TrackingManager
    ) {
        // This overload supplies a DefaultPromoManager. Otherwise it builds the same SdkInjector
        // as the overload that takes a promo manager.
        val promoManager = DefaultPromoManager()
        SdkInjector(
            application,
            appInfo,
            deviceInfo,
            siteExperience,
            environmentFlow,
            logoutConfig,
            localStorage,
            trackingManager,
            promoManager
        )
    }

    fun initialize(
        application: Application,
        appInfo: APAppInfo,
        deviceInfo: APDeviceInfo,
        siteExperience: StateFlow<String>,
        environmentFlow: StateFlow<APEnvironment>,
        logoutConfig: LogoutConfig,
        localStorage: LocalStorage,
        trackingManager: TrackingManager,
        promoManager: PromoManager
    ) {
        // The injector instance is not stored in this object. The accessors above do not use it
        // directly.
        SdkInjector(
            application,
            appInfo,
            deviceInfo,
            siteExperience,
            environmentFlow,
            logoutConfig,
            localStorage,
            trackingManager,
            promoManager
        )
    }
}
