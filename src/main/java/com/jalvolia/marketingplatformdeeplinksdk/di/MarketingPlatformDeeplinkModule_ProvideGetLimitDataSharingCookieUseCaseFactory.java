package com.jalvolia.marketingplatformdeeplinksdk.di;

import model.o_2;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import fe.a_2;

import th.t1_2;

/**
 * Supplies the use case the module builds from a cookie jar, the environment flow and app info.
 * All three are fetched from their a_2 sources on every get(), in that order.
 */
public final class MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory implements a_2<GetLimitDataSharingCookieUseCase> {
  private final MarketingPlatformDeeplinkModule module;

  private final a_2<DkMobileBaseCookieJar> cookieJarProvider;

  private final a_2<t1_2<? extends Environment>> environmentFlowProvider;

  private final a_2<AppInfo> appInfoProvider;

  public MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory(
      MarketingPlatformDeeplinkModule module, a_2<DkMobileBaseCookieJar> cookieJarProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider,
      a_2<AppInfo> appInfoProvider) {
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
      MarketingPlatformDeeplinkModule module, a_2<DkMobileBaseCookieJar> cookieJarProvider,
      a_2<t1_2<? extends Environment>> environmentFlowProvider,
      a_2<AppInfo> appInfoProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideGetLimitDataSharingCookieUseCaseFactory(module, cookieJarProvider, environmentFlowProvider, appInfoProvider);
  }

  /**
   * The environment flow object itself is passed, not one environment value read from it. The
   * module's result passes through o_2.f before it is returned.
   */
  public static GetLimitDataSharingCookieUseCase provideGetLimitDataSharingCookieUseCase(
      MarketingPlatformDeeplinkModule instance, DkMobileBaseCookieJar cookieJar,
      t1_2<? extends Environment> environmentFlow, AppInfo appInfo) {
    GetLimitDataSharingCookieUseCase useCase = instance.provideGetLimitDataSharingCookieUseCase(cookieJar, environmentFlow, appInfo);
    o_2.f(useCase);
    return useCase;
  }
}
