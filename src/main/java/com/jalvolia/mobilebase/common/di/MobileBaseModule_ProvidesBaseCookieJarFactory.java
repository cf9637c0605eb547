package com.jalvolia.mobilebase.common.di;

import model.Utils;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import provider.LazyProvider;

import okhttp3.CookieJar;

/**
 * A factory for creating {@link CookieJar} object.
 */
public final class MobileBaseModule_ProvidesBaseCookieJarFactory implements LazyProvider<CookieJar> {
  /**
   * Exposes the DkMobileBaseCookieJar binding under the okhttp3 CookieJar type, so code asking for
   * a plain CookieJar receives whatever the module returns for it.
   */
  private final LazyProvider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider;

  public MobileBaseModule_ProvidesBaseCookieJarFactory(
      LazyProvider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider) {
    this.dkMobileBaseCookieJarProvider = dkMobileBaseCookieJarProvider;
  }

  @Override
  public CookieJar get() {
    // The DkMobileBaseCookieJar provider is resolved again on each get().
    return providesBaseCookieJar(dkMobileBaseCookieJarProvider.get());
  }

  public static MobileBaseModule_ProvidesBaseCookieJarFactory create(
      LazyProvider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider) {
    return new MobileBaseModule_ProvidesBaseCookieJarFactory(dkMobileBaseCookieJarProvider);
  }

  public static CookieJar providesBaseCookieJar(DkMobileBaseCookieJar dkMobileBaseCookieJar) {
    CookieJar cookieJar = MobileBaseModule.INSTANCE.providesBaseCookieJar(dkMobileBaseCookieJar);
    Utils.checkNotNullFromProvides(cookieJar);
    return cookieJar;
  }
}
