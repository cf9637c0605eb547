package com.jalvolia.mobilebase.common.di;

import android.webkit.CookieManager;

import model.Utils;

import provider.LazyProvider;

/**
 * A factory for generating {@link CookieManager}.
 */
public final class MobileBaseModule_ProvideCookieManagerFactory implements LazyProvider<CookieManager> {
  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  /**
   * Needs no inputs, so create() always returns one shared instance, built lazily on first use.
   */
  public static MobileBaseModule_ProvideCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Asks MobileBaseModule.INSTANCE on every call; this factory holds no CookieManager of its own.
   */
  public static CookieManager provideCookieManager() {
    CookieManager manager = MobileBaseModule.INSTANCE.provideCookieManager();
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    private static final MobileBaseModule_ProvideCookieManagerFactory INSTANCE = new MobileBaseModule_ProvideCookieManagerFactory();

    private InstanceHolder() {
    }
  }
}
