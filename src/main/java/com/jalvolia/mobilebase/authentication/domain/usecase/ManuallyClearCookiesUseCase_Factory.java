/*
 * Builds a ManuallyClearCookiesUseCase around the DkMobileBaseCookieJar supplied by the injected
 * provider. The jar is looked up on every get(), so each new use case holds whatever instance that
 * provider returns at that moment.
 */
package com.jalvolia.mobilebase.authentication.domain.usecase;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class ManuallyClearCookiesUseCase_Factory implements Provider {
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  public ManuallyClearCookiesUseCase_Factory(Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    this.cookieJarProvider = cookieJarProvider;
  }

  public static ManuallyClearCookiesUseCase_Factory create(
      Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    return new ManuallyClearCookiesUseCase_Factory(cookieJarProvider);
  }

  /**
   * Skips both the provider and any null check: the jar passes straight to the constructor.
   */
  public static ManuallyClearCookiesUseCase newInstance(DkMobileBaseCookieJar cookieJar) {
    return new ManuallyClearCookiesUseCase(cookieJar);
  }

  @Override
  public ManuallyClearCookiesUseCase get() {
    return newInstance(cookieJarProvider.get());
  }
}
