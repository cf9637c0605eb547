package com.jalvolia.mobilebase.common.di;

import android.webkit.CookieManager;

import model.Utils;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import provider.LazyProvider;

/**
 * A factory for generating {@link DkMobileBaseCookieJar}.
 */
public final class MobileBaseModule_ProvidesCookieJarFactory implements LazyProvider<DkMobileBaseCookieJar> {
  /**
   * Builds the jar from a CookieManager provider, so the CookieManager is resolved only when get()
   * runs.
   */
  private final LazyProvider<CookieManager> managerProvider;

  public MobileBaseModule_ProvidesCookieJarFactory(LazyProvider<CookieManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public DkMobileBaseCookieJar get() {
    return providesCookieJar(managerProvider.get());
  }

  public static MobileBaseModule_ProvidesCookieJarFactory create(
      LazyProvider<CookieManager> managerProvider) {
    return new MobileBaseModule_ProvidesCookieJarFactory(managerProvider);
  }

  /**
   * Forwards to MobileBaseModule.INSTANCE each time; this factory keeps no jar between calls.
   */
  public static DkMobileBaseCookieJar providesCookieJar(CookieManager cookieManager) {
    DkMobileBaseCookieJar jar = MobileBaseModule.INSTANCE.providesCookieJar(cookieManager);
    Utils.checkNotNullFromProvides(jar);
    return jar;
  }
}
