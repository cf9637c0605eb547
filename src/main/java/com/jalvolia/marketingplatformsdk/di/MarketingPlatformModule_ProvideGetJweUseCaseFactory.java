/*
 * Supplies GetJweUseCase by passing the module a cookie jar, the environment StateFlow and
 * AppInfo, each taken from its provider on every get(). The cookie jar provider can be this
 * module's cookie-jar factory, and the environment flow has the same type the base-URL factory
 * takes. These factories therefore share inputs only when they are wired to the same providers. A
 * null use case from the module ends in an exception.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds GetJweUseCase from the cookie jar, the environment StateFlow and AppInfo. All three are
 * resolved at get() time rather than when the factory is made.
 */
public final class MarketingPlatformModule_ProvideGetJweUseCaseFactory implements Provider<GetJweUseCase> {
  private final MarketingPlatformModule module;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  private final Provider<AppInfo> appInfoProvider;

  public MarketingPlatformModule_ProvideGetJweUseCaseFactory(MarketingPlatformModule module,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public GetJweUseCase get() {
    // Providers are resolved left to right: cookie jar, then environment flow, then AppInfo; if
    // one throws, the later ones are not asked.
    return provideGetJweUseCase(module, cookieJarProvider.get(), environmentFlowProvider.get(), appInfoProvider.get());
  }

  public static MarketingPlatformModule_ProvideGetJweUseCaseFactory create(
      MarketingPlatformModule module, Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<AppInfo> appInfoProvider) {
    return new MarketingPlatformModule_ProvideGetJweUseCaseFactory(module, cookieJarProvider, environmentFlowProvider, appInfoProvider);
  }

  /**
   * Static form for callers that already hold the three values; the argument order must match the
   * module method, with the cookie jar first.
   */
  public static GetJweUseCase provideGetJweUseCase(MarketingPlatformModule instance,
      DkMobileBaseCookieJar cookieJar, StateFlow<? extends Environment> environmentFlow,
      AppInfo appInfo) {
    GetJweUseCase useCase = instance.provideGetJweUseCase(cookieJar, environmentFlow, appInfo);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
