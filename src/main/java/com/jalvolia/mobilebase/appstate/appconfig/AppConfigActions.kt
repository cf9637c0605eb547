/*
 * Declares the closed set of Redux actions for app configuration. Most carry one new value as
 * their payload, while the two singleton objects carry nothing and only signal a request. Because
 * the interface is sealed, a `when` over it can cover every case without an else branch.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.betvision.BetVisionDMA
import com.jalvolia.redux.Action

sealed interface AppConfigActions : Action {
    data class UpdateAppInfo(val appInfo: AppInfo) : AppConfigActions
    data class UpdateDeviceInfo(val deviceInfo: DeviceInfo) : AppConfigActions
    data class UpdateMinApp(val minApp: MinApp) : AppConfigActions
    data class UpdateAccountPageConfig(val config: AccountPageConfig) : AppConfigActions
    data class UpdateEnvironment(val environment: Environment) : AppConfigActions
    data class UpdateLogLevel(val logLevel: LogLevel) : AppConfigActions
    data class UpdateSiteExperience(val siteExperience: SiteExperience) : AppConfigActions
    /**
     * Carries a list of option strings, unlike OverrideSiteExperience below, which carries a
     * single nullable value.
     */
    data class UpdateOverrideSiteExperience(val options: List<String>) : AppConfigActions
    data class UpdateLanguage(val language: String) : AppConfigActions
    data class UpdateRegion(val region: String) : AppConfigActions
    data class UpdatePusherInfo(val info: PusherInfo) : AppConfigActions
    data class UpdateIsAllStartupTaskFinished(val isAllStartupTaskFinished: Boolean) : AppConfigActions
    data class UpdateLogoutUsersOnHardClose(val logoutUsersOnHardClose: Boolean) : AppConfigActions
    data class UpdateShowDebugUI(val showDebugUI: Boolean) : AppConfigActions
    data class ApplyMultiJackpotLoadTesting(val applyMultiJackpotLoadTesting: Boolean) : AppConfigActions
    data class UpdatePlayspanConfig(val playspanConfig: PlayspanConfig) : AppConfigActions
    /**
     * A null payload is a legal value here, so handlers must accept it.
     */
    data class OverrideSiteExperience(val siteExperience: String?) : AppConfigActions
    data class LoadedBetVisionDMA(val dma: BetVisionDMA) : AppConfigActions
    /**
     * A Set drops duplicate words, so each word appears at most once.
     */
    data class SetExternalPaymentMethods(val whitelistedWords: Set<String>) : AppConfigActions
    /**
     * A singleton with no payload, so any two dispatches of it compare equal.
     */
    object LoadBetVisionDMA : AppConfigActions
    object FetchAdId : AppConfigActions

}
