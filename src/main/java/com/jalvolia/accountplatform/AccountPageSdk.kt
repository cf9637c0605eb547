/*
 * Keeps the host app's dependencies for the account page module in one process-wide singleton. The
 * host calls one of the initialize overloads, which first builds an SdkInjector with the
 * dependencies and then stores a subset of them in lateinit fields. Internal getters expose those
 * fields to module code, and the flow-backed getters return the flow's current value at the moment
 * of each read. Reading any field or getter before initialize has finished throws
 * UninitializedPropertyAccessException.
 */
package com.jalvolia.accountplatform

import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import com.jalvolia.accountplatform.accountpage.di.SdkInjector
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.app.DeviceInfo
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.StateFlow

/**
 * AccountPageSdk is the core library for the Account Page module.
 * It is responsible for providing a configuration for the module.
 */
object AccountPageSdk {

    /**
     * Only initialize assigns these fields. Each call to initialize assigns all thirteen, so a
     * later call replaces every value set by an earlier one.
     */
    internal lateinit var appLocalStorage: LocalStorage
    internal lateinit var apAppName: String
    /**
     * The field holds the flow itself rather than a value, so the environment getter below
     * reflects the latest emission and not the value at initialization time.
     */
    internal lateinit var environmentStateFlow: StateFlow<APUIEnvironment>
    internal lateinit var product: StateFlow<APProduct>
    internal lateinit var locationUpdateFlow: StateFlow<APGeolocation?>
    /**
     * The geolocation manager is stored here and is not passed to SdkInjector, so module code can
     * reach it only through this field.
     */
    internal lateinit var aPGeoManager: APGeolocationManager
    internal lateinit var accountPageConfigStateFlow: StateFlow<AccountPageConfig>
    internal lateinit var authenticationFlow: StateFlow<APAuthenticationStatus>
    internal lateinit var deviceInfo: DeviceInfo
    internal lateinit var appInformation: AccountPageAppInfo
    /**
     * This holds whatever flow the caller passed. If the caller passed nothing, it holds a new
     * MutableStateFlow(true) that only this object references. It is typed as StateFlow here, so
     * nothing in this object changes that default from true.
     */
    internal lateinit var accountPageDarkTheme: StateFlow<Boolean>
    /**
     * Like the dark theme flow, this falls back to a private flow holding
     * GamingSessionTime.default when the caller gives none.
     */
    internal lateinit var gamingSessionTime: StateFlow<GamingSessionTime>
    internal lateinit var logoutFlow: StateFlow<Boolean>

    // Get all the Applications dependencies from the Application Layer
    fun initialize(
        context: Context,
        appName: String,
        appInfo: AccountPageAppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<APUIEnvironment>,
        softLocationFlow: StateFlow<APGeolocation?>,
        aPGeolocationManager: APGeolocationManager,
        userInfoManager: UserInfoManager,
        productInfo: StateFlow<APProduct>,
        eventTrackingManager: TrackingManager,
        accountPageConfigFlow: StateFlow<AccountPageConfig>,
        authenticationStatusFlow: StateFlow<APAuthenticationStatus>,
        logoutResultFlow: StateFlow<Boolean>,
        isDarkTheme: StateFlow<Boolean> = MutableStateFlow(true),
        gamingSessionTimeFlow: StateFlow<GamingSessionTime> = MutableStateFlow(GamingSessionTime.default),
        appStorage: LocalStorage,
        loginSecurityManager: LoginSecurityManager,
        featureFlags: FeatureFlags,
    ) {
        // The injector is built before any field is assigned. If its construction throws, none of
        // the fields below are set. Context, userInfoManager, eventTrackingManager,
        // loginSecurityManager and featureFlags are passed only to the injector and are not kept
        // in this object.
        SdkInjector(
            context = context,
            appName = appName,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            environmentFlow = environmentFlow,
            productInfo = productInfo,
            softLocationFlow = softLocationFlow,
            accountPageConfigFlow = accountPageConfigFlow,
            eventTrackingManager = eventTrackingManager,
            authenticationStatusFlow = authenticationStatusFlow,
            logoutStatusFlow = logoutResultFlow,
            isDarkTheme = isDarkTheme,
            gamingSessionTimeFlow = gamingSessionTimeFlow,
            userInfoManager = userInfoManager,
            appStorage = appStorage,
            securityManager = loginSecurityManager,
            featureFlags = featureFlags
        )
        // The flows are stored as given, not copied or collected. Later emissions from the host's
        // flows are seen by the getters without another initialize call.
        appInformation = appInfo
        product = productInfo
        environmentStateFlow = environmentFlow
        locationUpdateFlow = softLocationFlow
        accountPageConfigStateFlow = accountPageConfigFlow
        authenticationFlow = authenticationStatusFlow
        accountPageDarkTheme = isDarkTheme
        aPGeoManager = aPGeolocationManager
        gamingSessionTime = gamingSessionTimeFlow
        apAppName = appName
        // The parameter deviceInfo shadows the property, so the property needs the this qualifier.
        // Without it, the line would assign the parameter to itself.
        this.deviceInfo = deviceInfo
        logoutFlow = logoutResultFlow
        appLocalStorage = appStorage
    }

    // Overload without isDarkTheme and gamingSessionTimeFlow, using their defaults
    fun initialize(
        context: Context,
        appName: String,
        appInfo: AccountPageAppInfo,
        deviceInfo: DeviceInfo,
        environmentFlow: StateFlow<APUIEnvironment>,
        softLocationFlow: StateFlow<APGeolocation?>,
        aPGeolocationManager: APGeolocationManager,
        userInfoManager: UserInfoManager,
        productInfo: StateFlow<APProduct>,
        eventTrackingManager: TrackingManager,
        accountPageConfigFlow: StateFlow<AccountPageConfig>,
        authenticationStatusFlow: StateFlow<APAuthenticationStatus>,
        logoutResultFlow: StateFlow<Boolean>,
        appStorage: LocalStorage,
        loginSecurityManager: LoginSecurityManager,
        featureFlags: FeatureFlags,
    ) {
        // The call names isDarkTheme and gamingSessionTimeFlow, and only the full overload
        // declares them. It therefore resolves to that overload rather than calling itself. The
        // values passed match that overload's own defaults.
        initialize(
            context = context,
            appName = appName,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            environmentFlow = environmentFlow,
            softLocationFlow = softLocationFlow,
            aPGeolocationManager = aPGeolocationManager,
            userInfoManager = userInfoManager,
            productInfo = productInfo,
            eventTrackingManager = eventTrackingManager,
            accountPageConfigFlow = accountPageConfigFlow,
            authenticationStatusFlow = authenticationStatusFlow,
            logoutResultFlow = logoutResultFlow,
            isDarkTheme = MutableStateFlow(true),
            gamingSessionTimeFlow = MutableStateFlow(GamingSessionTime.default),
            appStorage = appStorage,
            loginSecurityManager = loginSecurityManager,
            featureFlags = featureFlags
        )
    }

    /**
     * Application related information
     */
    internal val appInfo get() = appInformation

    /**
     * Application Name
     */
    internal val appName: String get() = apAppName

    /**
     * Application environment
     */
    internal val environment: APUIEnvironment get() = environmentStateFlow.value

    /**
     * Product for which Account Page is being used
     */
    internal val productInfo: APProduct get() = product.value

    /**
     * Explicitly Account Page module configuration for the SDK
     */
    internal val accountPageConfig: AccountPageConfig get() = accountPageConfigStateFlow.value
}
