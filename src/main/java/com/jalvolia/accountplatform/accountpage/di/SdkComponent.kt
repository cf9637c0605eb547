/*
 * Root Dagger graph of the SDK, singleton-scoped and backed by CommonModule. Host-supplied objects
 * and StateFlows enter through the Builder, and SdkInjector stores the built result in
 * InjectorProvider, where other code reads it. From the graph, callers get the Context and
 * TrackingManager, fill the @Inject members of view models created elsewhere, and obtain factories
 * for AccountPageComponent, RgComponent and SettingsComponent.
 */
package com.jalvolia.accountplatform.accountpage.di

import android.content.Context

import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.FinancialCenterPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.HouseRulesPageViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LegacyCallbackWebViewViewModel
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.LoginAndSecurityPageViewModel
import com.jalvolia.accountplatform.accountpage.settings.di.SettingsComponent
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.responsiblegaming.di.RgComponent
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.app.DeviceInfo
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.TrackingManager

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import kotlinx.coroutines.flow.StateFlow

@Component(
  modules = [CommonModule::class]
)
@Singleton
internal interface SdkComponent {

  fun context(): Context

  fun eventTrackingManager(): TrackingManager

  @Component.Builder
  interface Builder {
    @BindsInstance
    fun context(current: Context): Builder

    @BindsInstance
    fun setAppInfo(appInfo: AccountPageAppInfo): Builder

    @BindsInstance
    fun setDeviceInfo(deviceInfo: DeviceInfo): Builder

    @BindsInstance
    fun setEnvironmentFlow(environmentFlow: StateFlow<APUIEnvironment>): Builder

    @BindsInstance
    fun setProductConfig(product: StateFlow<APProduct>): Builder

    @BindsInstance
    fun setAPSoftGeolocation(environmentFlow: StateFlow<APGeolocation?>): Builder

    @BindsInstance
    fun setEventTrackingManager(trackingManager: TrackingManager): Builder

    @BindsInstance
    fun setAccountPageConfigFlow(accountPageConfigFlow: StateFlow<AccountPageConfig>): Builder

    @BindsInstance
    fun setAuthenticationStatusFlow(authenticationStatusFlow: StateFlow<APAuthenticationStatus>): Builder

    @BindsInstance
    fun setLogoutStatusFlow(logoutStatusFlow: StateFlow<Boolean>): Builder

    @BindsInstance
    fun setAccountPageTheme(isDarkTheme: StateFlow<Boolean>): Builder

    @BindsInstance
    fun setGamingSessionTime(flow: StateFlow<GamingSessionTime>): Builder

    @BindsInstance
    fun setUserInfoManager(userInfoManager: UserInfoManager): Builder

    /**
     * The app name is bound as an unqualified String, so any injection site that asks for a plain
     * String receives it.
     */
    @BindsInstance
    fun setAppName(appName: String): Builder

    @BindsInstance
    fun setLocalStorage(localStorage: LocalStorage): Builder

    @BindsInstance
    fun setLoginSecurityManager(manager: LoginSecurityManager): Builder

    @BindsInstance
    fun setFeatureFlags(featureFlags: FeatureFlags): Builder

    fun build(): SdkComponent
  }

  fun inject(viewModel: LegacyCallbackWebViewViewModel)
  fun inject(viewModel: AccountPageViewModel)
  fun inject(viewModel: FinancialCenterPageViewModel)
  fun inject(viewModel: HouseRulesPageViewModel)
  fun inject(viewModel: LoginAndSecurityPageViewModel)

  fun localStorage(): LocalStorage

  /**
   * Each create() call on this factory builds a new AccountPageComponent that sees every binding
   * of this graph. Its scoped objects live as long as that child instance.
   */
  fun accountPageComponent(): AccountPageComponent.Factory

  fun rgComponent(): RgComponent.Factory

  fun settingsComponent(): SettingsComponent.Factory
}
