/*
 * Builds a DkMobileBaseCookieJar from an Android webkit CookieManager for injection. get pulls a
 * CookieManager from the stored provider and hands it to the static providesCookieJar. That method
 * delegates to MobileBaseModule's static INSTANCE and rejects a null jar through Dagger's check.
 */
package com.jalvolia.mobilebase.common.di;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

/**
 * A factory for generating {@link DkMobileBaseCookieJar}.
 */
public final class MobileBaseModule_ProvidesCookieJarFactory implements Provider<DkMobileBaseCookieJar> {
  private final Provider<CookieManager> managerProvider;

  public MobileBaseModule_ProvidesCookieJarFactory(Provider<CookieManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public DkMobileBaseCookieJar get() {
    // A CookieManager is requested on every get, and this factory does not reuse a jar across
    // calls.
    return providesCookieJar(managerProvider.get());
  }

  public static MobileBaseModule_ProvidesCookieJarFactory create(
      Provider<CookieManager> managerProvider) {
    return new MobileBaseModule_ProvidesCookieJarFactory(managerProvider);
  }

  public static DkMobileBaseCookieJar providesCookieJar(CookieManager cookieManager) {
    DkMobileBaseCookieJar jar = MobileBaseModule.INSTANCE.providesCookieJar(cookieManager);
    Preconditions.checkNotNullFromProvides(jar);
    return jar;
  }
}
