/*
 * Supplies the DkMobileBaseCookieJar returned by the module's provideCookieJar, calling that
 * method again on each get(). GetJweUseCase's factory takes a jar of this type, and a null result
 * is reported as an exception here rather than later.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class MarketingPlatformModule_ProvideCookieJarFactory implements Provider<DkMobileBaseCookieJar> {
  private final MarketingPlatformModule module;

  public MarketingPlatformModule_ProvideCookieJarFactory(MarketingPlatformModule module) {
    this.module = module;
  }

  @Override
  public DkMobileBaseCookieJar get() {
    return provideCookieJar(module);
  }

  public static MarketingPlatformModule_ProvideCookieJarFactory create(
      MarketingPlatformModule module) {
    return new MarketingPlatformModule_ProvideCookieJarFactory(module);
  }

  public static DkMobileBaseCookieJar provideCookieJar(MarketingPlatformModule instance) {
    DkMobileBaseCookieJar cookieJar = instance.provideCookieJar();
    Preconditions.checkNotNullFromProvides(cookieJar);
    return cookieJar;
  }
}
