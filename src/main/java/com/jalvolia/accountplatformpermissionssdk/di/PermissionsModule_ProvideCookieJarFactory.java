/*
 * Supplies the cookie jar with no inputs: every create() hands out one shared factory, and each
 * get() asks the module again.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideCookieJarFactory implements Provider<DkMobileBaseCookieJar> {
  @Override
  public DkMobileBaseCookieJar get() {
    // No caching here; each call goes through provideCookieJar.
    return provideCookieJar();
  }

  public static PermissionsModule_ProvideCookieJarFactory create() {
    // Returns the same instance each time; the factory has no fields, so sharing it carries no
    // per-caller state.
    return InstanceHolder.instance();
  }

  public static DkMobileBaseCookieJar provideCookieJar() {
    DkMobileBaseCookieJar cookieJar = PermissionsModule.INSTANCE.provideCookieJar();
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(cookieJar);
    return cookieJar;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, on the first instance() call; JVM class
     * initialization makes that happen once, even when first calls are concurrent.
     */
    private static final PermissionsModule_ProvideCookieJarFactory INSTANCE = new PermissionsModule_ProvideCookieJarFactory();

    public static PermissionsModule_ProvideCookieJarFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
