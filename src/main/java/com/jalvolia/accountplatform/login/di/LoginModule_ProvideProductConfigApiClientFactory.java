/*
 * Supplies the LoginApiClient by handing six values to
 * LoginModule.INSTANCE.provideProductConfigApiClient: app info, device info, a StateFlow of site
 * experience strings, a StateFlow of environments, the cookie repository and the networking
 * object. get resolves them in that order, left to right, and the static method calls the module
 * and rejects a null client. Both StateFlows are passed as flows, so the module receives the flow
 * objects themselves rather than a snapshot of their current values.
 */
package com.jalvolia.accountplatform.login.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;
import com.jalvolia.accountplatform.login.data.api.LoginApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class LoginModule_ProvideProductConfigApiClientFactory implements Provider<LoginApiClient> {
  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<APDeviceInfo> deviceInfoProvider;

  /**
   * Provides the flow, not a string; one get returns the StateFlow object, whose value can change
   * later.
   */
  private final Provider<StateFlow<String>> siteExperienceProvider;

  /**
   * The wildcard accepts a StateFlow of any APEnvironment subtype, so the bound provider may emit
   * a narrower type than APEnvironment itself.
   */
  private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final Provider<CookieRepository> cookieRepositoryProvider;

  private final Provider<AccountPlatformNetworking> networkingProvider;

  public LoginModule_ProvideProductConfigApiClientFactory(Provider<APAppInfo> appInfoProvider,
      Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<AccountPlatformNetworking> networkingProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public LoginApiClient get() {
    // Six provider calls happen on every get, in the order of the parameters; any of them creates
    // a new value unless its provider caches one.
    return provideProductConfigApiClient(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceProvider.get(), environmentFlowProvider.get(), cookieRepositoryProvider.get(), networkingProvider.get());
  }

  public static LoginModule_ProvideProductConfigApiClientFactory create(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider,
      Provider<StateFlow<String>> siteExperienceProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<AccountPlatformNetworking> networkingProvider) {
    return new LoginModule_ProvideProductConfigApiClientFactory(appInfoProvider, deviceInfoProvider, siteExperienceProvider, environmentFlowProvider, cookieRepositoryProvider, networkingProvider);
  }

  /**
   * Get and direct callers share this one path, so the module call and the null check run the same
   * way for both.
   */
  public static LoginApiClient provideProductConfigApiClient(APAppInfo appInfo,
      APDeviceInfo deviceInfo, StateFlow<String> siteExperienceFlow,
      StateFlow<? extends APEnvironment> environmentFlow, CookieRepository cookieRepository,
      AccountPlatformNetworking networking) {
    LoginApiClient client = LoginModule.INSTANCE.provideProductConfigApiClient(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, cookieRepository, networking);
    // The client passes through Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
