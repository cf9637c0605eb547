package com.jalvolia.accountplatform.login.di;

import model.Utils;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;
import com.jalvolia.accountplatform.login.data.api.LoginApiClient;

import inject.LazyProvider;

import flow.StateFlow;

/**
 * Provides the LoginApiClient returned by LoginModule.INSTANCE.provideProductConfigApiClient. The
 * client is built from app and device info, two StateFlows, the cookie repository and the
 * networking layer.
 */
public final class LoginModule_ProvideProductConfigApiClientFactory implements LazyProvider<LoginApiClient> {
  private final LazyProvider<APAppInfo> appInfoProvider;

  private final LazyProvider<APDeviceInfo> deviceInfoProvider;

  /**
   * The site experience arrives as a StateFlow<String>, not a plain String. The client receives
   * the flow itself rather than a value read here.
   */
  private final LazyProvider<StateFlow<String>> siteExperienceProvider;

  /**
   * Any StateFlow whose element type is APEnvironment or a subtype of it is accepted.
   */
  private final LazyProvider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final LazyProvider<CookieRepository> cookieRepositoryProvider;

  private final LazyProvider<AccountPlatformNetworking> networkingProvider;

  public LoginModule_ProvideProductConfigApiClientFactory(LazyProvider<APAppInfo> appInfoProvider,
      LazyProvider<APDeviceInfo> deviceInfoProvider,
      LazyProvider<StateFlow<String>> siteExperienceProvider,
      LazyProvider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      LazyProvider<CookieRepository> cookieRepositoryProvider,
      LazyProvider<AccountPlatformNetworking> networkingProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.networkingProvider = networkingProvider;
  }

  @Override
  public LoginApiClient get() {
    // All six providers are resolved on every call, left to right in this order. The order must
    // line up with the parameters of provideProductConfigApiClient.
    return provideProductConfigApiClient(appInfoProvider.get(), deviceInfoProvider.get(), siteExperienceProvider.get(), environmentFlowProvider.get(), cookieRepositoryProvider.get(), networkingProvider.get());
  }

  public static LoginModule_ProvideProductConfigApiClientFactory create(
      LazyProvider<APAppInfo> appInfoProvider, LazyProvider<APDeviceInfo> deviceInfoProvider,
      LazyProvider<StateFlow<String>> siteExperienceProvider,
      LazyProvider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      LazyProvider<CookieRepository> cookieRepositoryProvider,
      LazyProvider<AccountPlatformNetworking> networkingProvider) {
    return new LoginModule_ProvideProductConfigApiClientFactory(appInfoProvider, deviceInfoProvider, siteExperienceProvider, environmentFlowProvider, cookieRepositoryProvider, networkingProvider);
  }

  public static LoginApiClient provideProductConfigApiClient(APAppInfo appInfo,
      APDeviceInfo deviceInfo, StateFlow<String> siteExperienceFlow,
      StateFlow<? extends APEnvironment> environmentFlow, CookieRepository cookieRepository,
      AccountPlatformNetworking networking) {
    LoginApiClient client = LoginModule.INSTANCE.provideProductConfigApiClient(appInfo, deviceInfo, siteExperienceFlow, environmentFlow, cookieRepository, networking);
    // The client passes through Utils.checkNotNullFromProvides before it is returned.
    Utils.checkNotNullFromProvides(client);
    return client;
  }
}
