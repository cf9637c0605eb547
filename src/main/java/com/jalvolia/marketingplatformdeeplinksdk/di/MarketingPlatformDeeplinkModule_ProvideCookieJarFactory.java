/*
 * Adapts the module's provideCookieJar method to the Provider interface. Both get() and the static
 * provideCookieJar call the module on every use and keep no jar of their own, so any sharing is
 * left to a wrapper such as the component's DoubleCheck.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class MarketingPlatformDeeplinkModule_ProvideCookieJarFactory implements Provider<DkMobileBaseCookieJar> {
  private final MarketingPlatformDeeplinkModule module;

  public MarketingPlatformDeeplinkModule_ProvideCookieJarFactory(
      MarketingPlatformDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public DkMobileBaseCookieJar get() {
    return provideCookieJar(module);
  }

  public static MarketingPlatformDeeplinkModule_ProvideCookieJarFactory create(
      MarketingPlatformDeeplinkModule module) {
    return new MarketingPlatformDeeplinkModule_ProvideCookieJarFactory(module);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static DkMobileBaseCookieJar provideCookieJar(MarketingPlatformDeeplinkModule instance) {
    DkMobileBaseCookieJar cookieJar = instance.provideCookieJar();
    // If the module returns null, this throws NullPointerException, so a null jar never reaches
    // its consumers.
    Preconditions.checkNotNullFromProvides(cookieJar);
    return cookieJar;
  }
}
