/*
 * Assembles the LogoutApiClient for a Dagger graph from seven dependencies: app and device info,
 * the site-experience and environment StateFlows, the logout config, the cookie repository and the
 * shared networking object. The constructor stores seven Providers. get() resolves them in
 * parameter order and forwards the values to the static provideLogoutApiClient. That method
 * delegates to AccountPlatformModule.INSTANCE and rejects a null result.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;
import com.jalvolia.accountplatform.logout.LogoutConfig;
import com.jalvolia.accountplatform.logout.data.api.LogoutApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class AccountPlatformModule_ProvideLogoutApiClientFactory implements Provider {
  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<APDeviceInfo> deviceInfoProvider;

  /**
   * Site experience comes in as a StateFlow of String, not a plain String. The client receives the
   * container object itself, not one value read at build time.
   */
  private final Provider<StateFlow<String>> siteExperienceProvider;

  /**
   * The wildcard lets the graph bind a StateFlow of any APEnvironment subtype. The client receives
   * the flow object itself rather than one environment value.
   */
  private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final Provider<LogoutConfig> logoutConfigProvider;

  private final Provider<CookieRepository> cookieRepositoryProvider;

  /**
   * The value comes from whatever the graph binds for AccountPlatformNetworking, and whether it is
   * shared with other users depends on that binding's scope, not on this class.
   */
  private final Provider<AccountPlatformNetworking> networkingProvider;

  public AccountPlatformModule_ProvideLogoutApiClientFactory(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<LogoutConfig> logoutConfigProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<AccountPlatformNetworking> networkingProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.logoutConfigProvider = logoutConfigProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public LogoutApiClient get() {
    // Java evaluates arguments left to right, so the providers run in field order. A provider that
    // throws stops the build before the module is called.
    return provideLogoutApiClient(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceProvider.get(), environmentFlowProvider.get(), logoutConfigProvider.get(), cookieRepositoryProvider.get(), networkingProvider.get());
  }

  /**
   * Takes the same seven providers in the same order as the constructor and wraps them without
   * checking for null.
   */
  public static AccountPlatformModule_ProvideLogoutApiClientFactory create(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<LogoutConfig> logoutConfigProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<AccountPlatformNetworking> networkingProvider) {
    return new AccountPlatformModule_ProvideLogoutApiClientFactory(appInfoProvider, deviceInfoProvider, siteExperienceProvider, environmentFlowProvider, logoutConfigProvider, cookieRepositoryProvider, networkingProvider);
  }

  public static LogoutApiClient provideLogoutApiClient(APAppInfo appInfo, APDeviceInfo deviceInfo,
      StateFlow<String> siteExperienceStateFlow,
      StateFlow<? extends APEnvironment> environmentStateFlow, LogoutConfig logoutConfig,
      CookieRepository cookieRepository, AccountPlatformNetworking accountPlatformNetworking) {
    LogoutApiClient instance = AccountPlatformModule.INSTANCE.provideLogoutApiClient(appInfo, deviceInfo, siteExperienceStateFlow, environmentStateFlow, logoutConfig, cookieRepository, accountPlatformNetworking);
    // A null client from the module ends here in a NullPointerException instead of reaching the
    // graph.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
