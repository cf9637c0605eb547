/*
 * Supplies the CookieRepository, which needs no inputs. The factory holds no fields, so one shared
 * factory object serves every create() call. get() and the static method both go through
 * AccountPlatformModule.INSTANCE and a not-null check.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideCookieRepositoryFactory implements Provider {
  @Override
  public CookieRepository get() {
    return provideCookieRepository();
  }

  public static AccountPlatformModule_ProvideCookieRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CookieRepository provideCookieRepository() {
    CookieRepository instance = AccountPlatformModule.INSTANCE.provideCookieRepository();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested class so that the JVM builds this instance once, on the first use of
     * InstanceHolder.
     */
    private static final AccountPlatformModule_ProvideCookieRepositoryFactory INSTANCE = new AccountPlatformModule_ProvideCookieRepositoryFactory();

    private InstanceHolder() {}
  }
}
