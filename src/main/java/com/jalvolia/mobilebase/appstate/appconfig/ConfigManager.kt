/*
 * Sets out the contract for reading and changing app-wide configuration. Observers read the
 * current AppConfigState from stateFlow and authentication events from authenticationEventsFlow.
 * Callers change single settings through the update, set and override methods, and register
 * callbacks for environment and site-experience changes. AppConfigViewModel implements it by
 * delegating each member to AppConfigManager.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ConfigManager {
    val stateFlow: StateFlow<AppConfigState>
    val authenticationEventsFlow: MutableSharedFlow<AuthenticationEvent>
    /**
     * The callback is a suspend function, so an implementation needs a coroutine to call it from.
     */
    fun executeOnEnvironmentChanges(block: suspend (Environment) -> Unit)
    fun executeOnSiteExperienceChanges(block: suspend (SiteExperience) -> Unit)
    fun getBetVisionDMA()
    fun getCurrentEnvironment(): Environment
    fun getOperator(): Operator
    fun multiJackpotLoadTesting(enabled: Boolean)
    /**
     * This takes a raw string rather than a SiteExperience, and null is allowed.
     */
    fun overrideSiteExperience(siteExperience: String?)
    fun setExternalPaymentMethods(whitelistedWords: Set<String>)
    fun updateAccountPageConfig(config: AccountPageConfig)
    fun updateAppInfo(appInfo: AppInfo)
    fun updateDeviceInfo(deviceInfo: DeviceInfo)
    fun updateEnvironment(environment: Environment)
    fun updateIsAllStartupTaskFinished(finished: Boolean)
    fun updateLanguage(language: String)
    fun updateLogLevel(logLevel: LogLevel)
    fun updateLogoutUsersOnHardClose(logout: Boolean)
    fun updateMinApp(minApp: MinApp)
    fun updateOverrideSiteExperienceOptions(options: List<String>)
    fun updatePlayspanConfig(config: PlayspanConfig)
    fun updatePusherInfo(info: PusherInfo)
    fun updateRegion(region: String)
    fun updateShowDebugUI(show: Boolean)
    fun updateSiteExperience(siteExperience: SiteExperience)
}
