package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Supplies the use case the module builds from a cookie jar, the environment flow and app info.
 * All three are fetched from their Provider sources on every get(), in that order.
 */
public final class MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory implements Provider<GetLimitDataSharingCookieUseCase> {
  private final MarketingPlatformDeeplinkModule module;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  private final Provider<AppInfo> appInfoProvider;

  public MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory(
      MarketingPlatformDeeplinkModule module, Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public GetLimitDataSharingCookieUseCase get() {
    return provideGetLimitDataSharingCookieUseCase(module, cookieJarProvider.get(), environmentFlowProvider.get(), appInfoProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory create(
      MarketingPlatformDeeplinkModule module, Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<AppInfo> appInfoProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory(module, cookieJarProvider, environmentFlowProvider, appInfoProvider);
  }

  /**
   * The environment flow object itself is passed, not one environment value read from it. The
   * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GetLimitDataSharingCookieUseCase provideGetLimitDataSharingCookieUseCase(
      MarketingPlatformDeeplinkModule instance, DkMobileBaseCookieJar cookieJar,
      StateFlow<? extends Environment> environmentFlow, AppInfo appInfo) {
    GetLimitDataSharingCookieUseCase useCase = instance.provideGetLimitDataSharingCookieUseCase(cookieJar, environmentFlow, appInfo);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
