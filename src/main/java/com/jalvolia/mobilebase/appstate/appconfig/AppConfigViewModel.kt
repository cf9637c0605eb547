/*
 * Exposes app-wide configuration to Android UI code by forwarding every ConfigManager member to
 * the injected AppConfigManager, with no logic of its own. Screens read the current AppConfigState
 * from stateFlow and send changes through the update, set and override methods, each passing its
 * argument straight through. The ViewModel holds no state, so several ViewModels built over one
 * manager share one configuration. Nothing here clears or cancels work when the ViewModel is
 * destroyed.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import androidx.lifecycle.ViewModel
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class AppConfigViewModel(
    private val appConfigManager: AppConfigManager,
    val trackingCoordinator: TrackingCoordinator,
    val featureConfigurationCoordinator: FeatureConfigurationCoordinator
) : ViewModel(), ConfigManager {

    /**
     * Read once at construction, so this is the manager's own StateFlow object. Collectors here
     * see exactly what the manager publishes.
     */
    override val stateFlow: StateFlow<AppConfigState> = appConfigManager.stateFlow

    /**
     * The mutable flow is handed out as it is, so any holder of this ViewModel can emit
     * authentication events into the manager's flow as well as collect them.
     */
    override val authenticationEventsFlow: MutableSharedFlow<AuthenticationEvent> =
        appConfigManager.authenticationEventsFlow

    /**
     * The block is only passed on for registration, not run here. When it runs and in which scope
     * is decided by the manager.
     */
    override fun executeOnEnvironmentChanges(block: suspend (Environment) -> Unit) {
        appConfigManager.executeOnEnvironmentChanges(block)
    }

    override fun executeOnSiteExperienceChanges(block: suspend (SiteExperience) -> Unit) {
        appConfigManager.executeOnSiteExperienceChanges(block)
    }

    override fun getBetVisionDMA() {
        appConfigManager.getBetVisionDMA()
    }

    override fun getCurrentEnvironment(): Environment = appConfigManager.getCurrentEnvironment()

    override fun getOperator(): Operator = appConfigManager.getOperator()

    override fun multiJackpotLoadTesting(enabled: Boolean) {
        appConfigManager.multiJackpotLoadTesting(enabled)
    }

    /**
     * Null is passed through unchanged, so the manager decides what a null override means.
     */
    override fun overrideSiteExperience(siteExperience: String?) {
        appConfigManager.overrideSiteExperience(siteExperience)
    }

    override fun setExternalPaymentMethods(whitelistedWords: Set<String>) {
        appConfigManager.setExternalPaymentMethods(whitelistedWords)
    }

    override fun updateAccountPageConfig(config: AccountPageConfig) {
        appConfigManager.updateAccountPageConfig(config)
    }

    override fun updateAppInfo(appInfo: AppInfo) {
        appConfigManager.updateAppInfo(appInfo)
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        appConfigManager.updateDeviceInfo(deviceInfo)
    }

    override fun updateEnvironment(environment: Environment) {
        appConfigManager.updateEnvironment(environment)
    }

    override fun updateIsAllStartupTaskFinished(finished: Boolean) {
        appConfigManager.updateIsAllStartupTaskFinished(finished)
    }

    override fun updateLanguage(language: String) {
        appConfigManager.updateLanguage(language)
    }

    override fun updateLogLevel(logLevel: LogLevel) {
        appConfigManager.updateLogLevel(logLevel)
    }

    override fun updateLogoutUsersOnHardClose(logout: Boolean) {
        appConfigManager.updateLogoutUsersOnHardClose(logout)
    }

    override fun updateMinApp(minApp: MinApp) {
        appConfigManager.updateMinApp(minApp)
    }

    override fun updateOverrideSiteExperienceOptions(options: List<String>) {
        appConfigManager.updateOverrideSiteExperienceOptions(options)
    }

    override fun updatePlayspanConfig(config: PlayspanConfig) {
        appConfigManager.updatePlayspanConfig(config)
    }

    override fun updatePusherInfo(info: PusherInfo) {
        appConfigManager.updatePusherInfo(info)
    }

    override fun updateRegion(region: String) {
        appConfigManager.updateRegion(region)
    }

    override fun updateShowDebugUI(show: Boolean) {
        appConfigManager.updateShowDebugUI(show)
    }

    override fun updateSiteExperience(siteExperience: SiteExperience) {
        appConfigManager.updateSiteExperience(siteExperience)
    }
}
