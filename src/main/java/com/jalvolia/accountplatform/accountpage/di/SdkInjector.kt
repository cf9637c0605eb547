/*
 * Turns the host's dependencies into the SDK's Dagger graph by handing each constructor argument
 * to the matching SdkComponent.Builder setter. The class keeps no fields, so the instance can be
 * discarded once constructed, and its effect lives on in InjectorProvider. It must be constructed
 * before any code reads InjectorProvider.instance, which throws otherwise.
 */
package com.jalvolia.accountplatform.accountpage.di

import android.content.Context

import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.app.DeviceInfo
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager

import kotlinx.coroutines.flow.StateFlow

/**
 * Handles initialization and setup of the SDK for internal usage.
 *
 * Constructing this class builds a [SdkComponent] instance and stores it in [InjectorProvider].
 */
internal class SdkInjector(
    context: Context,
    appName: String,
    appInfo: AccountPageAppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<APUIEnvironment>,
    productInfo: StateFlow<APProduct>,
    softLocationFlow: StateFlow<APGeolocation?>,
    accountPageConfigFlow: StateFlow<AccountPageConfig>,
    eventTrackingManager: TrackingManager,
    authenticationStatusFlow: StateFlow<APAuthenticationStatus>,
    logoutStatusFlow: StateFlow<Boolean>,
    isDarkTheme: StateFlow<Boolean>,
    gamingSessionTimeFlow: StateFlow<GamingSessionTime>,
    userInfoManager: UserInfoManager,
    appStorage: LocalStorage,
    securityManager: LoginSecurityManager,
    featureFlags: FeatureFlags
) {
    init {
        // Several parameters reach setters under other names: productInfo goes to
        // setProductConfig, softLocationFlow to setAPSoftGeolocation, isDarkTheme to
        // setAccountPageTheme, appStorage to setLocalStorage, and securityManager to
        // setLoginSecurityManager.
        val component = DaggerSdkComponent.builder()
            .context(context)
            .setAppInfo(appInfo)
            .setDeviceInfo(deviceInfo)
            .setEnvironmentFlow(environmentFlow)
            .setProductConfig(productInfo)
            .setAPSoftGeolocation(softLocationFlow)
            .setEventTrackingManager(eventTrackingManager)
            .setAccountPageConfigFlow(accountPageConfigFlow)
            .setAuthenticationStatusFlow(authenticationStatusFlow)
            .setLogoutStatusFlow(logoutStatusFlow)
            .setAccountPageTheme(isDarkTheme)
            .setGamingSessionTime(gamingSessionTimeFlow)
            .setUserInfoManager(userInfoManager)
            .setAppName(appName)
            .setLocalStorage(appStorage)
            .setLoginSecurityManager(securityManager)
            .setFeatureFlags(featureFlags)
            .build()

        // The component is published only after build() returns, so InjectorProvider never holds
        // an incomplete graph. Constructing SdkInjector again replaces the stored component, while
        // references taken earlier keep the old one.
        InjectorProvider.setInjector(component)
    }
}
