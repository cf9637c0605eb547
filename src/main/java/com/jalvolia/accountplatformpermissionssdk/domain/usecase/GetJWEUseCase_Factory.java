/*
 * Creates GetJWEUseCase from a cookie jar, a StateFlow of the current environment and the app
 * info. get() resolves the three providers at call time and passes the values to newInstance,
 * which calls the constructor directly.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetJWEUseCase_Factory implements Provider {
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  // The environment is supplied as a StateFlow, not as a fixed value, so the use case can read the
  // current environment whenever it needs it. The wildcard accepts a flow of any
  // PermissionsEnvironment subtype.
  private final Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider;

  private final Provider<PermissionsAppInfo> appInfoProvider;

  public GetJWEUseCase_Factory(Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      Provider<PermissionsAppInfo> appInfoProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.environmentAsFlowProvider = environmentAsFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public GetJWEUseCase get() {
    // Providers are read in parameter order, cookie jar first. An exception from one prevents the
    // rest from being read.
    return newInstance(cookieJarProvider.get(), environmentAsFlowProvider.get(), appInfoProvider.get());
  }

  public static GetJWEUseCase_Factory create(Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      Provider<PermissionsAppInfo> appInfoProvider) {
    return new GetJWEUseCase_Factory(cookieJarProvider, environmentAsFlowProvider, appInfoProvider);
  }

  public static GetJWEUseCase newInstance(DkMobileBaseCookieJar cookieJar,
      StateFlow<? extends PermissionsEnvironment> environmentAsFlow, PermissionsAppInfo appInfo) {
    // Constructor call with no null check; the result cannot be null.
    return new GetJWEUseCase(cookieJar, environmentAsFlow, appInfo);
  }
}
