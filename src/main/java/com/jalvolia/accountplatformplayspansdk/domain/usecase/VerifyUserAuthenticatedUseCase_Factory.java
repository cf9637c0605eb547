package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import fe.LazyProvider;

import th.StateFlow;

/**
 * Supplies VerifyUserAuthenticatedUseCase from a cookie jar, an environment flow and app info. The
 * same three kinds of dependency also go to TrackCookieMismatchUseCase and UpdatePlayspanUseCase.
 */
public final class VerifyUserAuthenticatedUseCase_Factory implements LazyProvider<VerifyUserAuthenticatedUseCase> {
  private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

  private final LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;

  private final LazyProvider<PlayspanAppInfo> appInfoProvider;

  public VerifyUserAuthenticatedUseCase_Factory(LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      LazyProvider<PlayspanAppInfo> appInfoProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public VerifyUserAuthenticatedUseCase get() {
    // Each call resolves the three providers in order and builds a new use case. A provider that
    // throws leaves the rest uncalled.
    return newInstance(cookieJarProvider.get(), environmentFlowProvider.get(), appInfoProvider.get());
  }

  public static VerifyUserAuthenticatedUseCase_Factory create(
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      LazyProvider<PlayspanAppInfo> appInfoProvider) {
    return new VerifyUserAuthenticatedUseCase_Factory(cookieJarProvider, environmentFlowProvider, appInfoProvider);
  }

  public static VerifyUserAuthenticatedUseCase newInstance(DkMobileBaseCookieJar cookieJar,
      StateFlow<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo appInfo) {
    return new VerifyUserAuthenticatedUseCase(cookieJar, environmentFlow, appInfo);
  }
}
