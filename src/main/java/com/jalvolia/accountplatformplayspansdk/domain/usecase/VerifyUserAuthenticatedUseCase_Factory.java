/*
 * Produces VerifyUserAuthenticatedUseCase instances from a cookie jar, an environment StateFlow
 * and app info, the smallest dependency set among these factories. get() reads the three providers
 * afresh on every call and forwards their values to newInstance. create offers a static way to
 * build the factory. The class implements Provider<VerifyUserAuthenticatedUseCase>, which matches
 * what UpdatePlayspanUseCase_Factory expects.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class VerifyUserAuthenticatedUseCase_Factory implements Provider<VerifyUserAuthenticatedUseCase> {
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;

  private final Provider<PlayspanAppInfo> appInfoProvider;

  public VerifyUserAuthenticatedUseCase_Factory(Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      Provider<PlayspanAppInfo> appInfoProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public VerifyUserAuthenticatedUseCase get() {
    // Each call makes exactly three provider lookups and builds one new use case. A null from any
    // provider is passed through unchanged to the constructor.
    return newInstance(cookieJarProvider.get(), environmentFlowProvider.get(), appInfoProvider.get());
  }

  public static VerifyUserAuthenticatedUseCase_Factory create(
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      Provider<PlayspanAppInfo> appInfoProvider) {
    return new VerifyUserAuthenticatedUseCase_Factory(cookieJarProvider, environmentFlowProvider, appInfoProvider);
  }

  public static VerifyUserAuthenticatedUseCase newInstance(DkMobileBaseCookieJar cookieJar,
      StateFlow<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo appInfo) {
    return new VerifyUserAuthenticatedUseCase(cookieJar, environmentFlow, appInfo);
  }
}
