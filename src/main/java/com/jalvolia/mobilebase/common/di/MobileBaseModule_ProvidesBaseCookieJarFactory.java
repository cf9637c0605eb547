/*
 * Supplies an okhttp3 CookieJar built from a DkMobileBaseCookieJar. get pulls the jar from the
 * stored provider and passes it to the static providesBaseCookieJar. That method asks
 * MobileBaseModule's static INSTANCE for the resulting CookieJar and throws through Dagger's check
 * if it is null.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import okhttp3.CookieJar;

/**
 * A factory for creating {@link CookieJar} object.
 */
public final class MobileBaseModule_ProvidesBaseCookieJarFactory implements Provider<CookieJar> {
  private final Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider;

  public MobileBaseModule_ProvidesBaseCookieJarFactory(
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider) {
    this.dkMobileBaseCookieJarProvider = dkMobileBaseCookieJarProvider;
  }

  @Override
  public CookieJar get() {
    // The DkMobileBaseCookieJar provider is queried on each get, so a shared jar depends on that
    // provider's scoping.
    return providesBaseCookieJar(dkMobileBaseCookieJarProvider.get());
  }

  public static MobileBaseModule_ProvidesBaseCookieJarFactory create(
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider) {
    return new MobileBaseModule_ProvidesBaseCookieJarFactory(dkMobileBaseCookieJarProvider);
  }

  public static CookieJar providesBaseCookieJar(DkMobileBaseCookieJar dkMobileBaseCookieJar) {
    // The module decides what CookieJar is returned for the given jar. This line only forwards the
    // argument.
    CookieJar cookieJar = MobileBaseModule.INSTANCE.providesBaseCookieJar(dkMobileBaseCookieJar);
    Preconditions.checkNotNullFromProvides(cookieJar);
    return cookieJar;
  }
}
