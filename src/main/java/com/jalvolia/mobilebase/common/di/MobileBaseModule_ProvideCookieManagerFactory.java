/*
 * Supplies the CookieManager returned by MobileBaseModule's static INSTANCE. The factory needs no
 * inputs and holds no state, so create returns one shared factory kept in InstanceHolder. Each get
 * calls the module again and runs the result through Dagger's null check.
 */
package com.jalvolia.mobilebase.common.di;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A factory for generating {@link CookieManager}.
 */
public final class MobileBaseModule_ProvideCookieManagerFactory implements Provider<CookieManager> {
  @Override
  public CookieManager get() {
    return provideCookieManager();
  }

  public static MobileBaseModule_ProvideCookieManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieManager provideCookieManager() {
    // Because the module is reached through its static INSTANCE, no module object is stored or
    // passed here.
    CookieManager manager = MobileBaseModule.INSTANCE.provideCookieManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    private static final MobileBaseModule_ProvideCookieManagerFactory INSTANCE = new MobileBaseModule_ProvideCookieManagerFactory();

    private InstanceHolder() {
    }
  }
}
